// Stands in for ButterKnife 10.2.3 (butterknife.ButterKnife, in the com.jakewharton:butterknife AAR, which is
// not on the offline class path; butterknife-runtime is): binds a target through its generated
// <Target>_ViewBinding class, as the library does.
package butterknife;

import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {

    private ButterKnife() {
    }

    /** Binds the fields of target to views under source with target's _ViewBinding class. */
    public static Unbinder bind(Object target, View source) {
        try {
            Class<?> bindingClass = Class.forName(target.getClass().getName() + "_ViewBinding");
            Constructor<?> constructor = bindingClass.getConstructor(target.getClass(), View.class);
            return (Unbinder) constructor.newInstance(target, source);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), e);
        }
    }
}
