package com.dratavan.xchat_android_core.noble;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Noble badges and resources: a badge comes from the config's privilege of that rank; a resource
 * is an image, or an SVGA animation (type 4) by its ".svga" name.
 */
public class NobleUtil {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_SVGA = 4;

    /** The badge of the rank, null when the rank has none. */
    public static String getBadgeByLevel(int level) {
        List<NobleRight> rights = NobleDataManager.get().getOnlineRights();
        if (rights != null) {
            for (NobleRight right : rights) {
                if (right.getLevel() == level) {
                    return right.getBadge();
                }
            }
        }
        return null;
    }

    /** Shows the image resource in the view. */
    public static void loadResource(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    /** TYPE_SVGA for an SVGA file, otherwise TYPE_IMAGE. */
    public static int getResourceType(String url) {
        return url != null && url.toLowerCase().endsWith(".svga") ? TYPE_SVGA : TYPE_IMAGE;
    }
}
