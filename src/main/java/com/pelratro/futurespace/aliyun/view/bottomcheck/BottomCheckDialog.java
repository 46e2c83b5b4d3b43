/*
 * Presents a list of text rows in a dialog pinned to the bottom of the screen, assembled by the
 * nested Builder. The builder inflates the layout, wires a close button and a RecyclerView sized
 * to half the screen height, and routes row clicks to the caller with the dialog, position and
 * stored tag. Showing slides the content up and fades it in over 200 ms. Dismissing plays the
 * opposite animation; DismissAnimationListener then posts DismissRunnable, which calls
 * superDismiss() to close the window. Each setContentView overload stores contentView; if it is
 * null, show runs no animation and dismiss closes immediately.
 */
package com.pelratro.futurespace.aliyun.view.bottomcheck;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.aliyun.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomCheckDialog extends Dialog{

    /**
     * Shared length in milliseconds of the entry and exit animations, applied to the whole set.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * The view both animations act on; the dismiss listener posts the final close to it, so it has
     * to be the view in the window.
     */
    View contentView;
    /**
     * Set by the exit animation's start callback and cleared at its end; dismiss() returns early
     * while it is true.
     */
    boolean animating = false;
    /**
     * Invoked after each show(); the builder sets a listener with an empty onShow.
     */
    OnShowListener showListener;
    /**
     * Tag for the warning DismissRunnable writes if the deferred dismissal throws.
     */
    static final String TAG = "com.pelratro.futurespace.aliyun.view.a.a";

    public BottomCheckDialog(@NonNull Context context) {
        super(context, R.style.BottomCheckDialog);
    }

    public BottomCheckDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the decor padding lets the content touch the window edges and the screen
        // bottom.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom-centre gravity places the window where the slide-up ends.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int width = ScreenUtils.getWidth(getContext());
        int Height =  ScreenUtils.getHeight(getContext());
        // Takes the lesser of the reported width and height, e.g. 720 for 720 and 1280 in either
        // order, so the sheet never exceeds the short side of the screen.
        lp.width = width >= Height ? Height : width;
        getWindow().setAttributes(lp);
        // An outside touch cancels the dialog, and that runs the overridden dismiss(), so it
        // animates as well.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating without a parent gives a standalone view to store; the root's layout params
        // from XML are dropped.
        this.contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(this.contentView);
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        this.contentView = view;
        super.setContentView(view, params);
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
    }

    /**
     * Moves the content up from one own height below into place and fades it in, fast at first and
     * slowing, over 200 ms.
     */
    private void startShowAnimation() {
        if (contentView == null) {
            return;
        }
        // 创建 TranslationAnimation 对象
        TranslateAnimation translationAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translationAnimation);
        animationSet.addAnimation(alphaAnimation);
        // 设置插值器,先快后慢
        animationSet.setInterpolator(new DecelerateInterpolator());
        // 设置动画执行时长
        animationSet.setDuration(ANIMATION_DURATION);
        // The view stays in its final visible state after the animation.
        animationSet.setFillAfter(true);
        contentView.startAnimation(animationSet);
    }

    /**
     * Opposite of the entry animation: moves the content down by its own height and fades it out,
     * and its listener closes the window.
     */
    private void startDismissAnimation() {
        if (contentView == null) {
            return;
        }
        // 创建 TranslationAnimation 对象
        TranslateAnimation translationAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translationAnimation);
        animationSet.addAnimation(alphaAnimation);
        // 设置插值器,先快后慢
        animationSet.setInterpolator(new DecelerateInterpolator());
        // 设置动画执行时长
        animationSet.setDuration(ANIMATION_DURATION);
        // Keeps the view hidden after the animation, so it does not flash back before the posted
        // dismissal runs.
        animationSet.setFillAfter(true);
        // 设置监听动画
        animationSet.setAnimationListener(new DismissAnimationListener(this));
        contentView.startAnimation(animationSet);
    }

    @Override
    public void show() {
        // The window and its content must exist before animating; super.show() creates them,
        // calling onCreate the first time.
        super.show();
        startShowAnimation();
        // Called right after the animation starts, not after it finishes.
        if (showListener != null) {
            showListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        // 添加退出动画
        if (animating) {
            // A dismissal is already in flight, so this request is ignored.
            return;
        }
        // With nothing to animate, the window closes right away.
        if (contentView == null) {
            super.dismiss();
            return;
        }
        // 播放动画
        startDismissAnimation();
    }

    public void setShowListener(OnShowListener showListener) {
        this.showListener = showListener;
    }

    public static interface OnShowListener {
        void onShow();
    }

    /**
     * Calls Dialog.dismiss() directly, bypassing the animated override; package-private for
     * DismissRunnable.
     */
    void superDismiss() {
        super.dismiss();
    }

    /**
     * Gathers rows and listeners; create() builds the dialog, and the adapter reads rows from
     * items on each bind.
     */
    public static class Builder {

        private Context mContext;
        private DialogInterface.OnDismissListener dismissListener;
        private int theme;
        /**
         * Dialog from the latest create(); the close and row click handlers look it up when
         * clicked.
         */
        BottomCheckDialog dialog;
        /**
         * Rows in display order; the index is the adapter position.
         */
        List<Item> items;
        /**
         * Called on each row click without a null check, so it must be set before any row is
         * clicked.
         */
        OnItemClickListener itemClickListener;
        private RecyclerView recyclerView;

        public Builder(Context context) {
            this.mContext = context;
            items = new ArrayList<Item>();
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder addItem(String text, String tag) {
            // The text goes into both type and tag and the tag argument into value:
            // addItem("Auto", "a") shows "Auto" and "a", and reports "Auto" as the tag on click.
            items.add(new Item(text, tag, text));
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public BottomCheckDialog create() {
            // Created before createContentView, which sets the show listener on it; calling
            // create() again replaces the dialog seen by the listeners.
            dialog = new BottomCheckDialog(mContext);
            View view = createContentView();
            // Stores the view as contentView so the animations work; width matches the window,
            // height wraps.
            dialog.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            return dialog;
        }

        private View createContentView() {
            // The layout has to contain a TextView with id tv_close_bottom_check and a
            // RecyclerView with id check_list_view, since both are used unchecked.
            View contentView = View.inflate(mContext, getLayoutResId(), null);
            TextView closeView = (TextView)contentView.findViewById(R.id.tv_close_bottom_check);
            RecyclerView listView = (RecyclerView)contentView.findViewById(R.id.check_list_view);
            closeView.setOnClickListener(new CloseClickListener(this));
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Fixed list height regardless of row count, e.g. 640 px for a reported height of
            // 1280; set on the existing params before measuring.
            layoutParams.height = getListHeight();
            dialog.setShowListener(new EmptyShowListener(this));
            listView.setLayoutManager(new LinearLayoutManager(mContext));
            ListAdapter adapter = new ListAdapter();
            listView.setAdapter(adapter);
            return contentView;
        }

        protected int getListHeight() {
            // Half the reported height, truncated to an int: 1281 gives 640.
            return (int) (ScreenUtils.getHeight(mContext) * 0.5);
        }

        protected int getLayoutResId() {
            // An override must supply the two view ids createContentView needs.
            return R.layout.alivc_check_list_view_layout;
        }


        /**
         * A row: type shows in the first text view, value in the second, and tag goes to the click
         * listener.
         */
        static class Item {
            String type;
            String value;
            String tag;

            public Item(String type, String value, String tag) {
                this.type = type;
                this.value = value;
                this.tag = tag;
            }
        }

        public static interface OnItemClickListener {
            /**
             * position is the adapter position; the dialog stays open unless the listener
             * dismisses it.
             */
            void onItemClick(BottomCheckDialog dialog, View view, int position, String tag);
        }

        /**
         * Uses the builder's items list directly for both count and contents.
         */
        public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

            // Enclosing builder, read by ItemClickListener
            final Builder builder = Builder.this;

            public ListAdapter() {
                super();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder,int position) {
                // Safe to cast because onCreateViewHolder only returns item holders.
                bindItem((ItemHolder) recyclerViewHolder, position);

            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return createItemHolder(viewGroup, viewType);
            }

            public ItemHolder createItemHolder(ViewGroup viewGroup, int viewType) {
                // Inflated with the parent but not attached, so the parent's layout params apply
                // while RecyclerView adds the view.
                ItemHolder holder = new ItemHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.alivc_check_list_item, viewGroup, false));
                return holder;
            }

            public void bindItem(ItemHolder holder, int position) {
                holder.typeView.setText(items.get(position).type);
                holder.valueView.setText(items.get(position).value);
                // A new listener per bind records the current position, so a recycled holder
                // reports the row it now shows.
                holder.itemLayout.setOnClickListener(new ItemClickListener(this,position));
            }



            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public int getItemViewType(int position) {
                // Only one view type, the default 0.
                return super.getItemViewType(position);
            }

            public class ItemHolder extends RecyclerView.ViewHolder {
                LinearLayout itemLayout;
                TextView typeView;
                TextView valueView;

                public ItemHolder(View itemView) {
                    super(itemView);
                    // Views are found once per holder and reused across binds.
                    itemLayout = (LinearLayout)itemView.findViewById(R.id.bottom_dialog_list_item);
                    typeView=  (TextView)itemView.findViewById(R.id.bottom_dialog_list_item_type);
                    valueView=  (TextView)itemView.findViewById(R.id.bottom_dialog_list_item_value);
                }
            }
        }
    }

}
