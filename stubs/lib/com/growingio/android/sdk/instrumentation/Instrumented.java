// Stand-in for GrowingIO's com.growingio.android.sdk.instrumentation.Instrumented (analytics): a marker
// annotation without effect.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
