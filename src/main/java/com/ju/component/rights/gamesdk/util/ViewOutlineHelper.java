/*
 * Clips a view to a rounded rectangle, with a type code that picks which corners stay rounded.
 * getOutline computes the outline from the view's current size. For types 2 to 9 the rectangle is
 * pushed radius pixels past some edges, so the corners on those edges fall outside the view and
 * show square.
 */
package com.ju.component.rights.gamesdk.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewOutlineHelper {

    public static void applyOutlineClip(View v, int type, int radius) {
        // A null view or type 0 returns without touching the existing outline provider or
        // clipping.
        if (v == null || type == 0) {
            return;
        }

        v.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Types: 1 all corners, 2 top-left, 3 top-right, 4 bottom-right, 5 bottom-left, 6
                // both left, 7 both top, 8 both right, 9 both bottom. E.g. width 100, height 50,
                // radius 10 and type 2 give (0, 0, 110, 60), so only the top-left corner is
                // rounded inside the view. Other values leave the outline unset.
                switch (type) {
                    case 1:
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                        break;
                    case 2:
                        outline.setRoundRect(0, 0, view.getWidth() + radius, view.getHeight() + radius, radius);
                        break;
                    case 3:
                        outline.setRoundRect(-radius, 0, view.getWidth(), view.getHeight() + radius, radius);
                        break;
                    case 4:
                        outline.setRoundRect(-radius, -radius, view.getWidth(), view.getHeight(), radius);
                        break;
                    case 5:
                        outline.setRoundRect(0, -radius, view.getWidth() + radius, view.getHeight(), radius);
                        break;
                    case 6:
                        outline.setRoundRect(0, 0, view.getWidth() + radius, view.getHeight(), radius);
                        break;
                    case 7:
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
                        break;
                    case 8:
                        outline.setRoundRect(-radius, 0, view.getWidth(), view.getHeight(), radius);
                        break;
                    case 9:
                        outline.setRoundRect(0, -radius, view.getWidth(), view.getHeight(), radius);
                        break;
                    default:
                        break;
                }
            }
        });
        v.setClipToOutline(true);
    }
}
