package com.allebex.dongman;

/**
 * Holds no members; final, so it cannot be subclassed.
 */
public final class AppUtils {
}
