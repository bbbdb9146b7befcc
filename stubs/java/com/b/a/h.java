// Stand-in for the HTTP client library's view injection (xUtils 2 ViewUtils): fills each field
// annotated with com.b.a.g.a.d with the view of that id.
package com.b.a;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class h {

	public static void a(Activity activity) {
		a(activity, activity.getWindow().getDecorView());
	}

	public static void a(Object target, View view) {
		for (Field field : target.getClass().getDeclaredFields()) {
			com.b.a.g.a.d inject = field.getAnnotation(com.b.a.g.a.d.class);
			if (inject != null) {
				field.setAccessible(true);
				try {
					field.set(target, view.findViewById(inject.a()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
