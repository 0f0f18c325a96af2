/*
 * Maps each of ten data-binding layout resource ids to its binding class, and maps root tags back
 * to layout ids. A static table, filled once when the class loads, pairs each layout id with the
 * tag its root view must carry. getDataBinder checks that tag before it constructs the binding,
 * and getLayoutId reads the same table in reverse. Binding variable ids turn into names through
 * the two BR constants, and no dependent mappers are reported.
 */
package com.cyvelio.versebox;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvelio.versebox.databinding.ActivityImageEditorBindingImpl;
import com.cyvelio.versebox.databinding.ActivityLanguageBindingImpl;
import com.cyvelio.versebox.databinding.ActivityNameBindingImpl;
import com.cyvelio.versebox.databinding.ActivityPreviewBindingImpl;
import com.cyvelio.versebox.databinding.ActivityVerseImageListBindingImpl;
import com.cyvelio.versebox.databinding.ImageEditBottomSheetBindingImpl;
import com.cyvelio.versebox.databinding.ImageItemBindingImpl;
import com.cyvelio.versebox.databinding.PreviewItemBindingImpl;
import com.cyvelio.versebox.databinding.VerseImageItemBindingImpl;
import com.cyvelio.versebox.databinding.VerseImageListItemBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * The app's mapper from a data-binding layout to its binding class (normally generated). A layout's
 * root carries the tag "layout/NAME_0", which is checked before the binding is made.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the expected root tags. The static block fills
     * it before any method can run, and nothing changes it afterwards.
     */
    private static final SparseArray<String> TAGS = new SparseArray<>();

    static {
        add(R.layout.activity_image_editor, "activity_image_editor");
        add(R.layout.activity_language, "activity_language");
        add(R.layout.activity_name, "activity_name");
        add(R.layout.activity_preview, "activity_preview");
        add(R.layout.activity_verse_image_list, "activity_verse_image_list");
        add(R.layout.image_edit_bottom_sheet, "image_edit_bottom_sheet");
        add(R.layout.image_item, "image_item");
        add(R.layout.preview_item, "preview_item");
        add(R.layout.verse_image_item, "verse_image_item");
        add(R.layout.verse_image_list_item, "verse_image_list_item");
    }

    /**
     * Builds the expected tag from the layout's name, e.g. add(R.layout.image_item, "image_item")
     * stores "layout/image_item_0".
     */
    private static void add(int layoutId, String name) {
        TAGS.put(layoutId, "layout/" + name + "_0");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A null lookup means the layout is not one of the ten registered here, so no binding is
        // made and the caller gets null.
        String expected = TAGS.get(layoutId);
        if (expected == null) {
            return null;
        }
        Object tag = view.getTag();
        // Calling equals on the expected string, not on the tag, makes a view without a tag
        // compare false instead of throwing NullPointerException. Such a view, or one whose tag
        // names another layout, raises IllegalArgumentException, e.g. "The tag for
        // layout/activity_name_0 is invalid. Received: null".
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        // The TAGS lookup above already limits layoutId to the ten registered ids, so the final
        // else serves only verse_image_list_item. A layout added to TAGS needs its own branch
        // here, or it would receive that last binding.
        if (layoutId == R.layout.activity_image_editor) {
            return new ActivityImageEditorBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_language) {
            return new ActivityLanguageBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_name) {
            return new ActivityNameBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_preview) {
            return new ActivityPreviewBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_verse_image_list) {
            return new ActivityVerseImageListBindingImpl(component, view);
        } else if (layoutId == R.layout.image_edit_bottom_sheet) {
            return new ImageEditBottomSheetBindingImpl(component, view);
        } else if (layoutId == R.layout.image_item) {
            return new ImageItemBindingImpl(component, view);
        } else if (layoutId == R.layout.preview_item) {
            return new PreviewItemBindingImpl(component, view);
        } else if (layoutId == R.layout.verse_image_item) {
            return new VerseImageItemBindingImpl(component, view);
        } else {
            return new VerseImageListItemBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound as several root views, so every such request returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear search over the ten values. For example, "layout/preview_item_0" returns
        // R.layout.preview_item, while an unknown or null tag matches nothing and falls through to
        // 0.
        for (int i = 0; i < TAGS.size(); i++) {
            if (TAGS.valueAt(i).equals(tag)) {
                return TAGS.keyAt(i);
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Reverses the two BR constants: 1 gives "verseImage", 0 gives "_all", and any other id
        // gives null.
        return localId == BR.verseImage ? "verseImage" : localId == BR._all ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
