/*
 * Checks the app's generated DataBinderMapperImpl against every layout in R.layout. A layout
 * counts as the mapper's when the mapper returns that layout's own id for the tag
 * "layout/<name>_0". Each such layout must inflate through DataBindingUtil into its expected
 * binding class, be found again from its root, and bind from a plain inflate as well. A second
 * test checks that a generated binding refuses a root tagged for another layout or not tagged at
 * all.
 */
package com.dratavan.erban.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratavan.erban.DataBinderMapperImpl;
import com.dratavan.erban.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil resolves each layout of the app's mapper to the binding class named after it. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void everyMapperLayoutInflatesAndBindsToItsBinding() throws Exception {
        int count = 0;
        for (Field f : R.layout.class.getFields()) {
            // The R fields are static ints, so no instance is passed.
            int id = f.getInt(null);
            // Layouts the mapper does not know, or maps to another id, are skipped and not
            // counted.
            if (mapper.getLayoutId("layout/" + f.getName() + "_0") != id) continue;
            count++;
            Class<?> expected = bindingClass(f.getName());
            // Inflated against a FrameLayout parent without attaching, so the root gets layout
            // params but stays detached.
            ViewDataBinding inflated = DataBindingUtil.inflate(inflater, id, new FrameLayout(inflater.getContext()), false);
            assertEquals(f.getName(), expected, inflated.getClass());
            // The binding must be stored on its root so getBinding hands back the same object.
            assertSame(inflated, DataBindingUtil.getBinding(inflated.getRoot()));
            // Inflating with no parent and binding afterwards checks the tag-based bind path apart
            // from inflate.
            ViewDataBinding bound = DataBindingUtil.bind(inflater.inflate(id, null));
            assertEquals(f.getName(), expected, bound.getClass());
        }
        // Pins how many layouts the mapper covers, so a binding layout added or dropped makes this
        // fail.
        assertEquals(152, count);
    }

    @Test
    public void aRootWithAnotherLayoutsTagOrNoTagIsRefused() {
        View view = new View(inflater.getContext());
        view.setTag("layout/fragment_home_0");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> FragmentMeBinding.bind(view));
        // The message names fragment_me, the layout FragmentMeBinding expects, not the tag's
        // layout.
        assertTrue(e.getMessage().startsWith("The tag for fragment_me is invalid"));
        view.setTag(null);
        // A root with no tag must also fail, checked here only as some RuntimeException.
        assertThrows(RuntimeException.class, () -> FragmentMeBinding.bind(view));
    }

    /** The layout's name in CamelCase + "Binding", with the trailing "2" the mapper gives some. */
    private static Class<?> bindingClass(String layout) throws ClassNotFoundException {
        StringBuilder name = new StringBuilder("com.dratavan.erban.databinding.");
        // Each underscore-separated part gets its first letter upper-cased: "fragment_me" becomes
        // FragmentMe, then FragmentMeBinding.
        for (String part : layout.split("_")) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        name.append("Binding");
        try {
            return Class.forName(name.toString());
        } catch (ClassNotFoundException e) {
            // If the name with "2" is also missing, its ClassNotFoundException reaches the calling
            // test.
            return Class.forName(name + "2");
        }
    }
}
