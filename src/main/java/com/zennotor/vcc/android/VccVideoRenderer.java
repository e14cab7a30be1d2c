/*
 * Renders video frames into one GlYuvSurfaceView at a time and resizes or hides that view on
 * demand. setRemoteSurface chooses the target surface, caches its layout params and creates a
 * Handler on the surface's main looper. The other methods do nothing until a surface is set. Frame
 * calls go straight to the surface on the caller's thread, while size and visibility changes are
 * posted to the UI thread.
 */
package com.zennotor.vcc.android;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zennotor.vcc.android.activities.opengl.GlYuvSurfaceView;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VccVideoRenderer implements OpenGlSurfaceRenderer {
	private GlYuvSurfaceView currentSurface;
	private ViewGroup.LayoutParams currentSurfaceLayoutParams;
	private int renderViewDimensionsWidthPx = 0;
	private int renderViewDimensionsHeightPx = 0;

	private int renderViewDimensionsMarginLeftPx = 0;
	private int renderViewDimensionsMarginRightPx = 0;

	private Handler contextHandler;

	/**
	 * Reads the four dimension fields when it runs, not when it is posted, so two quick calls to
	 * setRenderViewDimensions both apply the latest values.
	 */
	private Runnable renderViewDimensionsRunnable = new Runnable() {

		@Override
		public void run() {
			if (VccVideoRenderer.this.currentSurface == null || VccVideoRenderer.this.currentSurfaceLayoutParams == null) {
				return;
			}
			VccVideoRenderer.this.currentSurface.invalidate();
			VccVideoRenderer.this.currentSurfaceLayoutParams.width = renderViewDimensionsWidthPx;
			VccVideoRenderer.this.currentSurfaceLayoutParams.height = renderViewDimensionsHeightPx;
			// Margins apply only to RelativeLayout params. For any other layout the margin values
			// are ignored and only width and height change.
			if(VccVideoRenderer.this.currentSurfaceLayoutParams instanceof RelativeLayout.LayoutParams){
				((RelativeLayout.LayoutParams)VccVideoRenderer.this.currentSurfaceLayoutParams).leftMargin = renderViewDimensionsMarginLeftPx;
				((RelativeLayout.LayoutParams)VccVideoRenderer.this.currentSurfaceLayoutParams).rightMargin = renderViewDimensionsMarginRightPx;
			}
			VccVideoRenderer.this.currentSurface.setLayoutParams(VccVideoRenderer.this.currentSurfaceLayoutParams);
			
		}
	};

	@Inject
	public VccVideoRenderer() {
	}

	@Override
	public void clearFrame() {
		if (currentSurface == null) {
			return;
		}

		currentSurface.clearFrame();
	}

	@Override
	public void renderFrame(byte[] data, int width, int height) {
		if (currentSurface == null) {
			return;
		}

		currentSurface.renderFrame(data, width, height);
	}

	@Override
	public void setRemoteSurface(GlYuvSurfaceView surface, String type) {
		// Only type "a" is accepted. Any other value, including null, throws before the current
		// surface is replaced.
		if (!"a".equals(type)) {
			throw new IllegalArgumentException("Unsupported remote surface type:" + type);
		}

		currentSurface = surface;
		currentSurfaceLayoutParams = surface == null ? null : surface.getLayoutParams();
		// Passing a null surface clears the surface, its params and the handler together, which
		// turns the other methods into no-ops.
		contextHandler = currentSurface == null ? null : new Handler(currentSurface.getContext().getMainLooper());
	}

	@Override
	public void setRenderViewDimensions(int widthPx, int heightPx, int marginLeftPx, int marginRightPx) {
		if(currentSurface == null){
			return ;
		}

		this.renderViewDimensionsWidthPx = widthPx;
		this.renderViewDimensionsHeightPx = heightPx;
		this.renderViewDimensionsMarginLeftPx = marginLeftPx;
		this.renderViewDimensionsMarginRightPx = marginRightPx;

		contextHandler.post(renderViewDimensionsRunnable);
	}

	@Override
	public void setRenderViewDimensions(int widthPx, int heightPx) {
		setRenderViewDimensions(widthPx, heightPx, 0 , 0);
	}

	@Override
	public void setVisibility(final boolean visible) {
		if(currentSurface == null){
			return ;
		}
		
		final GlYuvSurfaceView surface = currentSurface;
		surface.post(new Runnable() {
			
			@Override
			public void run() {
				surface.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
		
	}
}
