/*
 * A ViewGroup that places visible children left to right in rows, starting a new row when the next
 * child would pass the width inside the padding. onMeasure builds the FlowRow list and onLayout
 * reads it, so layout relies on a measure pass having run first. Each row spreads its leftover
 * width evenly by remeasuring its children wider, and centres each child vertically in the row.
 */
package com.pelratro.futurespace.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

	/**
	 * Rebuilt on every onMeasure; onLayout uses the most recent result.
	 */
	private List<FlowRow> rows = new ArrayList<>();
	private FlowRow currentRow;

	private int horizontalSpacing = 10;
	private int verticalSpacing = 6;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes effect on the next measure pass; this method does not request one.
	 */
	public void setSpacing(int horizontalSpacing, int verticalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		currentRow = null;
		rows.clear();

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int targetRowWidth = widthSize - getPaddingLeft() - getPaddingRight();

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {

			View view = getChildAt(i);

			if (view.getVisibility() != GONE) {
				// measureChild subtracts this view's padding from the parent specs before
				// measuring the child.
				measureChild(view, widthMeasureSpec, heightMeasureSpec);

				// The first visible child always opens a row, even when it is wider than the row.
				if (currentRow == null) {
					currentRow = new FlowRow(targetRowWidth, horizontalSpacing);
					rows.add(currentRow);
					currentRow.addView(view);
				} else {
					if (currentRow.canFit(view)) {
						currentRow.addView(view);
					} else {
						currentRow = new FlowRow(targetRowWidth, horizontalSpacing);
						rows.add(currentRow);
						currentRow.addView(view);
					}
				}
			}
		}

		// Sums row heights with spacing between rows. For example, rows of 40 and 30 with spacing
		// 6 give 76 plus padding. With no visible children, the height is just the padding.
		float heightSize = 0;

		for (int i = 0; i < rows.size(); i++) {
			heightSize += rows.get(i).rowHeight;
			if (i != 0) {
				heightSize += verticalSpacing;
			}
		}

		// The width is the spec size whatever the mode. The +0.5f rounds the float height to the
		// nearest pixel.
		setMeasuredDimension(widthSize, (int) (heightSize + getPaddingTop() + getPaddingBottom() + 0.5f));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = getPaddingLeft();
		int childTop = getPaddingTop();
		for (int i = 0; i < rows.size(); i++) {
			FlowRow row = rows.get(i);
			row.layoutChildren(childLeft, childTop);
			childTop += row.rowHeight;
			// Spacing is also added after the last row, but no row reads it.
			childTop += verticalSpacing;
		}
	}

	class FlowRow {

		private float    maxWidth;
		private float     maxHeight;
		private float     spacing;
		private float     startX;
		private float     startY;
		private List<View>  children = new ArrayList<>();
		private float     usedWidth;
		private float     rowHeight;
		private float     minWidth;

		/**
		 * maxWidth is the usable row width from onMeasure, that is, the width minus horizontal
		 * padding.
		 */
		public FlowRow( int maxWidth,int spacing) {
			this.maxWidth = maxWidth;
			this.spacing = spacing;
		}

		/**
		 * The first child's width is capped at maxWidth, so an oversized child fills the row. Each
		 * later child adds its width plus spacing. With max 300 and spacing 10, children of 100
		 * and 80 give usedWidth 100, then 190.
		 */
		public void addView(View view) {
			int childCount = children.size();
			int measuredWidth = view.getMeasuredWidth();
			int measuredHeight = view.getMeasuredHeight();

			if (childCount == 0) {
				if (measuredWidth > maxWidth) {
					usedWidth = maxWidth;
				} else {
					usedWidth = measuredWidth;
				}
				rowHeight = measuredHeight;
			} else {
				usedWidth += measuredWidth;
				usedWidth += spacing;
				rowHeight = rowHeight < measuredHeight ? measuredHeight : rowHeight;
			}

			children.add(view);
		}

		/**
		 * An exact fit is allowed. Continuing the example, adding a 120-wide child gives 190 + 10
		 * + 120 = 320 > 300, so it starts a new row.
		 */
		public boolean canFit(View view) {
			if (children.size() == 0) {
				return true;
			}

			int measuredWidth = view.getMeasuredWidth();
			float possibleWidth = usedWidth + spacing + measuredWidth;
			return possibleWidth > maxWidth ? false : true;
		}

		public void layoutChildren(int childLeft, int childTop) {
			int size = children.size();
			float averageWidth = 0;
			// Leftover width is shared equally. With max 300, used 190 and 2 children, each gets
			// 55 more, so 100 becomes 155 and 80 becomes 135. A full or overflowing row keeps its
			// measured widths.
			if (maxWidth > usedWidth) {
				averageWidth = (maxWidth - usedWidth) / size;
			}

			for (int i = 0; i < size; i++) {
				View view = children.get(i);
				int w = view.getMeasuredWidth();
				int h = view.getMeasuredHeight();
				if (averageWidth != 0) {

					float futureWidth = w + averageWidth;

					// Remeasured with an EXACTLY width; the height is kept exactly as before.
					view.measure(
							MeasureSpec.makeMeasureSpec((int) (futureWidth + 0.5f), MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
					);

					w = view.getMeasuredWidth();
					h = view.getMeasuredHeight();
				}

				// Centres the child in the row. With rowHeight 40 and h 30, the child sits 5 px
				// below the row top.
				int childMargin = (int) ((rowHeight - h) / 2f + 0.5f);
				view.layout(childLeft, childTop + childMargin, childLeft + w, childTop + h + childMargin);


				childLeft += w;
				childLeft += spacing;
			}
		}
	}

}
