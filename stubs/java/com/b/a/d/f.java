// Stand-in for the HTTP client library's request parameters (xUtils 2 RequestParams). The app only
// passes an empty instance to e_2's download.
package com.b.a.d;

public class f {
}
