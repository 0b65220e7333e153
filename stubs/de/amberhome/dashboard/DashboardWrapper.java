package de.amberhome.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Stand-in for the AmberHome Dashboard library (outside code): a grid of equal tiles, as many
 * per row as fit, the rows spread evenly over the view.
 */
public class DashboardWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(Context context) {
		return new Dashboard(context);
	}

	public void AddView(View view, int width, int height) {
		getObject().addView(view, new ViewGroup.LayoutParams(width, height));
	}

	static class Dashboard extends ViewGroup {
		Dashboard(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			for (int i = 0; i < getChildCount(); i++) {
				ViewGroup.LayoutParams lp = getChildAt(i).getLayoutParams();
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
			}
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int count = getChildCount();
			if (count == 0)
				return;
			int tileW = getChildAt(0).getMeasuredWidth(), tileH = getChildAt(0).getMeasuredHeight();
			int columns = Math.max(1, Math.min(count, (r - l) / Math.max(1, tileW)));
			int rows = (count + columns - 1) / columns;
			int gapX = ((r - l) - columns * tileW) / (columns + 1);
			int gapY = Math.max(0, ((b - t) - rows * tileH) / (rows + 1));
			for (int i = 0; i < count; i++) {
				int x = gapX + (i % columns) * (tileW + gapX), y = gapY + (i / columns) * (tileH + gapY);
				getChildAt(i).layout(x, y, x + tileW, y + tileH);
			}
		}
	}
}
