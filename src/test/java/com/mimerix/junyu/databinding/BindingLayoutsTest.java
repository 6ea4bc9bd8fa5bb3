/*
 * Checks the generated data-binding classes against the app's layouts under Robolectric. Layouts
 * are inflated through DataBindingUtil with the app theme and a FrameLayout parent that they are
 * not attached to. One test walks every layout by reflection. One checks that bindable setters
 * reach their views after executePendingBindings. One checks that the generated mapper rejects a
 * root inflated from a different layout.
 */
package com.mimerix.junyu.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimerix.junyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    private <T extends ViewDataBinding> T inflate(int layout) {
        // The parent supplies layout params for the root; passing false leaves the root detached
        // from it.
        return DataBindingUtil.inflate(inflater, layout, new FrameLayout(inflater.getContext()), false);
    }

    @Test
    public void everyBindingLayoutInflatesWithAllItsViewsAndIncludes() throws Exception {
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // Layout names map to binding class names by camel-casing, e.g. component_item_menu
            // gives ComponentItemMenuBinding. Layouts without such a class are skipped and not
            // counted.
            String className = "com.mimerix.junyu.databinding." + camel(name) + "Binding";
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                continue;
            }
            ViewDataBinding binding = inflate(layout.getInt(null));
            assertTrue(name, bindingClass.isInstance(binding));
            for (Field field : bindingClass.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // Every public instance field (views and included bindings) must be non-null,
                    // so a missing id or include fails with "layout.field" as the message.
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            count++;
        }
        // The count pins how many layouts have bindings, so adding or removing a binding layout
        // means updating this number.
        assertEquals(31, count);
    }

    @Test
    public void bindableSetterReachesItsViewAfterPendingBindings() {
        ComponentItemMenuBinding menu = inflate(R.layout.component_item_menu);
        menu.setItemName("Rename");
        menu.executePendingBindings();
        assertEquals("Rename", menu.tvTitle.getText().toString());

        ActivityUpdateSoftwareBinding update = inflate(R.layout.activity_update_software);
        update.setVersion("1.0.7");
        update.executePendingBindings();
        // The layout itself adds the prefix, so setVersion("1.0.7") shows as "Version 1.0.7".
        assertEquals("Version 1.0.7", update.tvVersion.getText().toString());
    }

    @Test
    public void mapperRefusesARootWhoseTagIsNotItsLayout() {
        // Inflated with the plain inflater rather than DataBindingUtil, so the unbound root goes
        // straight to the mapper with a layout id it was not inflated from.
        View root = inflater.inflate(R.layout.component_item_menu, null, false);
        try {
            new com.mimerix.junyu.DataBinderMapperImpl().getDataBinder(null, root, R.layout.fragment_mine);
            fail("a component_item_menu root was bound as fragment_mine");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Upper-cases the first letter of each underscore-separated part and joins the parts without
     * separators.
     */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
