package app.ui.click;

import android.view.View;

/**
 * Click listener of a data-binding layout: hands each click to the binding with the id of the view
 * it was set on.
 */
public final class ClickCallback implements View.OnClickListener {
    private final ClickHandler handler;
    private final int sourceId;

    public ClickCallback(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
