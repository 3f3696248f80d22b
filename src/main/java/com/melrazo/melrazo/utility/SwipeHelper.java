/*
 * Adds swipe-to-reveal buttons to a RecyclerView on top of ItemTouchHelper. onSwiped asks the
 * subclass for the row's buttons and lays out their bounds from the row's right edge, and
 * onChildDraw stops the row where the buttons end and paints them. A touch listener registered in
 * the constructor catches the next tap and passes it to onTap. swipedPos, buttons and buttonsState
 * are shared by these callbacks and are reset together, in recoverSwipedItem.
 */
package com.melrazo.melrazo.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Swiping a row to the left uncovers the buttons that instantiateUnderlayButton gives for it; a tap
 * on one calls its listener with the swiped row's adapter position, a tap elsewhere puts the row
 * back. The last row, each caller's add row, has nothing to delete and can't be swiped.
 */
public abstract class SwipeHelper extends ItemTouchHelper.SimpleCallback {
    /**
     * Width in pixels of each button; it also sets how far the row can slide and the swipe
     * threshold.
     */
    public static final int BUTTON_WIDTH = 200;

    private final RecyclerView recyclerView;
    private final List<UnderlayButton> buttons = new ArrayList<>();
    private int swipedPos = -1;
    private ButtonsState buttonsState = ButtonsState.GONE;

    /**
     * A movement of fewer than this many pixels between down and up counts as a tap rather than a
     * drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public SwipeHelper(Context context, RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // While buttons show, every touch is the helper's, ahead of the rows' own click listeners.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (buttonsState == ButtonsState.GONE) {
                    return false;
                }
                // Passing this event on lets a DOWN record downX and downY, because once true is
                // returned RecyclerView sends the later events of the gesture straight to
                // onTouchEvent.
                onTouchEvent(rv, e);
                return true;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop) {
                    // Both axes must stay within the slop: with a slop of 24, a 10-pixel move is a
                    // tap, while a 30-pixel move is ignored and the buttons stay open.
                    onTap(e.getX(), e.getY());
                }
            }
        });
        new ItemTouchHelper(this).attachToRecyclerView(recyclerView);
    }

    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The last row gets no swipe direction at all; this reads the adapter without a null
        // check, so the adapter must be set before any swipe.
        return viewHolder.getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1 ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        // Swiping a new row closes the previously open one first, so only one row is open at a
        // time.
        if (swipedPos != pos) {
            recoverSwipedItem();
        }
        swipedPos = pos;
        buttons.clear();
        // The subclass appends buttons left to right, and the loop below places them from the
        // right edge backwards; on a 1080-pixel row with two buttons, the second spans 880 to 1080
        // and the first spans 680 to 880.
        instantiateUnderlayButton(viewHolder, buttons);
        View item = viewHolder.itemView;
        float right = item.getRight();
        for (int i = buttons.size() - 1; i >= 0; i--) {
            buttons.get(i).bounds = new RectF(right - BUTTON_WIDTH, item.getTop(), right, item.getBottom());
            right -= BUTTON_WIDTH;
        }
        // With no buttons the state stays GONE, so the touch listener keeps passing touches to the
        // rows.
        buttonsState = buttons.isEmpty() ? ButtonsState.GONE : ButtonsState.RIGHT_VISIBLE;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Half a button as a fraction of the row width: on a 1000-pixel row, 0.5 * 200 / 1000 is
        // 0.1, so a 100-pixel pull counts as a swipe; the max avoids dividing by zero before the
        // row has a width.
        return 0.5f * BUTTON_WIDTH / Math.max(1, viewHolder.itemView.getWidth());
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float translationX = dX;
        if (viewHolder.getAdapterPosition() == swipedPos && buttonsState == ButtonsState.RIGHT_VISIBLE) {
            // dX is negative when moving left, so the max stops the row at minus the buttons'
            // total width, which is -400 for two buttons.
            translationX = Math.max(dX, -BUTTON_WIDTH * buttons.size());
            for (UnderlayButton button : buttons) {
                button.draw(c);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    /** A tap on a button runs it for the swiped row; any tap then puts the row back. */
    void onTap(float x, float y) {
        // Saved first because recoverSwipedItem sets swipedPos to -1.
        int pos = swipedPos;
        for (UnderlayButton button : new ArrayList<>(buttons)) {
            if (button.bounds != null && button.bounds.contains(x, y)) {
                // The row is restored before the listener runs, so the listener sees no open row
                // and may change the adapter itself.
                recoverSwipedItem();
                button.clickListener.onClick(pos);
                return;
            }
        }
        recoverSwipedItem();
    }

    private void recoverSwipedItem() {
        int pos = swipedPos;
        swipedPos = -1;
        buttons.clear();
        buttonsState = ButtonsState.GONE;
        // Only a position still inside the adapter is notified; the change rebinds the row so it
        // is drawn back at rest.
        if (pos >= 0 && recyclerView.getAdapter() != null && pos < recyclerView.getAdapter().getItemCount()) {
            recyclerView.getAdapter().notifyItemChanged(pos);
        }
    }

    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }

    public static class UnderlayButton {
        private final String text;
        private final int color;
        private final UnderlayButtonClickListener clickListener;
        /**
         * Set by onSwiped and null before that; draw and onTap both skip a null value.
         */
        RectF bounds;

        /** Drawn as its text on its colour; no caller gives an image (imageResId 0). */
        public UnderlayButton(String text, int imageResId, int color, UnderlayButtonClickListener clickListener) {
            this.text = text;
            this.color = color;
            this.clickListener = clickListener;
        }

        void draw(Canvas c) {
            if (bounds == null) {
                return;
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            c.drawRect(bounds, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(36);
            paint.setTextAlign(Paint.Align.CENTER);
            // drawText takes a baseline, so adding 12, a third of the 36-pixel text size, lowers
            // the text so it looks centred.
            c.drawText(text, bounds.centerX(), bounds.centerY() + 12, paint);
        }
    }
}
