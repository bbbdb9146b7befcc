// Stand-in for the HTTP client library's view-injection annotation (xUtils 2 ViewInject): a is the
// id of the view that com.b.a.h puts into the annotated field.
package com.b.a.g.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface d {
	int a();
}
