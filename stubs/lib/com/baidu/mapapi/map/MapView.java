// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain map: a background with the layers' routes, markers and bubble drawn where their points
 * fall around the centre, and taps handed to what they hit. Its description lists what is shown
 * and where, so that it can be touched.
 */
public class MapView extends View {
    GeoPoint center = new GeoPoint(0, 0);
    float zoom = 12;
    PopupOverlay popup;
    private final List<Overlay> overlays = new ArrayList<>();
    private final MapController controller = new MapController(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    /**
     * Ignored: no zoom controls are ever shown.
     */
    public void setBuiltInZoomControls(boolean show) {
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void refresh() {
        StringBuilder shown = new StringBuilder();
        for (Overlay overlay : overlays) {
            if (overlay instanceof ItemizedOverlay) {
                for (OverlayItem item : ((ItemizedOverlay) overlay).getAllItem()) {
                    shown.append(item.getTitle()).append(at(item.getPoint())).append("; ");
                }
            } else if (overlay instanceof MyLocationOverlay && ((MyLocationOverlay) overlay).data != null) {
                shown.append("我的位置").append(at(location((MyLocationOverlay) overlay))).append("; ");
            } else if (overlay instanceof RouteOverlay && ((RouteOverlay) overlay).route != null) {
                for (OverlayItem step : ((RouteOverlay) overlay).steps()) {
                    shown.append("路线").append(at(step.getPoint())).append("; ");
                }
            }
        }
        if (popup != null && popup.parts != null) {
            for (int i = 0; i < popup.parts.length; i++) {
                float[] r = part(i);
                shown.append("泡泡").append(i).append(" @").append((int) ((r[0] + r[2]) / 2)).append(',')
                        .append((int) ((r[1] + r[3]) / 2)).append("; ");
            }
        }
        setContentDescription(shown.toString().trim());
        invalidate();
    }

    /**
     * This and the lifecycle methods below do nothing here, whereas the SDK's map view manages its
     * engine through them.
     */
    public void destroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle state) {
    }

    public void onRestoreInstanceState(Bundle state) {
    }

    private String at(GeoPoint point) {
        return " @" + (int) x(point) + "," + (int) y(point);
    }

    private static GeoPoint location(MyLocationOverlay overlay) {
        return new GeoPoint((int) (overlay.data.latitude * 1e6), (int) (overlay.data.longitude * 1e6));
    }

    /** Pixels a degree: 256 pixels span the world at zoom 0. */
    private double scale() {
        // Latitude maps to pixels linearly here, unlike the Mercator-style projection of the SDK's
        // map, so north-south offsets differ from the real map at the same zoom.
        return 256 * Math.pow(2, zoom) / 360;
    }

    float x(GeoPoint point) {
        return (float) (getWidth() / 2f + (point.getLongitudeE6() - center.getLongitudeE6()) / 1e6 * scale());
    }

    float y(GeoPoint point) {
        return (float) (getHeight() / 2f - (point.getLatitudeE6() - center.getLatitudeE6()) / 1e6 * scale());
    }

    /** The bubble's picture i, left, top, right, bottom: side by side above its point. */
    private float[] part(int i) {
        float left = x(popup.point);
        for (Bitmap picture : popup.parts) {
            left -= picture.getWidth() / 2f;
        }
        for (int k = 0; k < i; k++) {
            left += popup.parts[k].getWidth();
        }
        float bottom = y(popup.point) - 12;
        return new float[] {left, bottom - popup.parts[i].getHeight(), left + popup.parts[i].getWidth(), bottom};
    }

    static int span(List<OverlayItem> items, boolean latitude) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (OverlayItem item : items) {
            int value = latitude ? item.getPoint().getLatitudeE6() : item.getPoint().getLongitudeE6();
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        return items.isEmpty() ? 0 : max - min;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(232, 238, 242));
        for (Overlay overlay : overlays) {
            if (overlay instanceof RouteOverlay && ((RouteOverlay) overlay).route != null) {
                paint.setColor(Color.rgb(30, 111, 200));
                paint.setStrokeWidth(6);
                List<OverlayItem> steps = ((RouteOverlay) overlay).steps();
                for (int i = 1; i < steps.size(); i++) {
                    canvas.drawLine(x(steps.get(i - 1).getPoint()), y(steps.get(i - 1).getPoint()),
                            x(steps.get(i).getPoint()), y(steps.get(i).getPoint()), paint);
                }
            } else if (overlay instanceof ItemizedOverlay) {
                paint.setColor(Color.rgb(229, 57, 53));
                for (OverlayItem item : ((ItemizedOverlay) overlay).getAllItem()) {
                    canvas.drawCircle(x(item.getPoint()), y(item.getPoint()), 10, paint);
                }
            } else if (overlay instanceof MyLocationOverlay && ((MyLocationOverlay) overlay).data != null) {
                paint.setColor(Color.rgb(30, 111, 200));
                GeoPoint me = location((MyLocationOverlay) overlay);
                canvas.drawCircle(x(me), y(me), 8, paint);
            }
        }
        for (int i = 0; popup != null && popup.parts != null && i < popup.parts.length; i++) {
            float[] r = part(i);
            canvas.drawBitmap(popup.parts[i], r[0], r[1], null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a finger is acted on, so drags and pinches never pan or zoom this map
        // as they do the SDK's.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float tx = event.getX();
        float ty = event.getY();
        for (int i = 0; popup != null && popup.parts != null && i < popup.parts.length; i++) {
            float[] r = part(i);
            if (tx >= r[0] && tx <= r[2] && ty >= r[1] && ty <= r[3]) {
                popup.listener.onClickedPopup(i);
                return true;
            }
        }
        for (int k = overlays.size() - 1; k >= 0; k--) {
            Overlay overlay = overlays.get(k);
            if (overlay instanceof ItemizedOverlay) {
                List<OverlayItem> items = ((ItemizedOverlay) overlay).getAllItem();
                for (int i = 0; i < items.size(); i++) {
                    if (Math.hypot(x(items.get(i).getPoint()) - tx, y(items.get(i).getPoint()) - ty) < 24) {
                        return ((ItemizedOverlay) overlay).onTap(i) || true;
                    }
                }
            } else if (overlay instanceof MyLocationOverlay && ((MyLocationOverlay) overlay).data != null) {
                GeoPoint me = location((MyLocationOverlay) overlay);
                if (Math.hypot(x(me) - tx, y(me) - ty) < 24) {
                    return ((MyLocationOverlay) overlay).dispatchTap() || true;
                }
            }
        }
        GeoPoint point = new GeoPoint((int) (center.getLatitudeE6() - (ty - getHeight() / 2f) / scale() * 1e6),
                (int) (center.getLongitudeE6() + (tx - getWidth() / 2f) / scale() * 1e6));
        for (Overlay overlay : new ArrayList<>(overlays)) {
            if (overlay instanceof ItemizedOverlay) {
                ((ItemizedOverlay) overlay).onTap(point, this);
            }
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refresh();
    }
}
