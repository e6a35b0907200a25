/*
 * Camera utilities held as a lazily created single instance, plus static helpers. One static
 * helper turns the sensor's mounting angle and the screen rotation into a preview display angle;
 * the other stops and frees a camera, swallowing any error. The instance methods pick a size from
 * a supported-size list and log the supported preview sizes. findBestSize relies on the nested
 * comparator, which orders sizes widest first, so its scan can stop at the first size that fits.
 */
package app.util;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.view.Surface;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {
	private static CameraHelper instance = null;
	/**
	 * Shared by every findBestSize call; it compares widths only, so heights play no part in the
	 * ordering.
	 */
	private final PreviewSizeComparator sizeComparator = new PreviewSizeComparator();
	
	private CameraHelper() {
		//Do nothing
	}
	
	public static CameraHelper getInstance() {
		if(instance == null) {
			instance = new CameraHelper();
		}
		return instance;
	}
	/**
	 * 获取相机设置下的preview角度
	 */
	public static int getDisplayOrientation(Activity activity, int cameraId, Camera camera) {
		Camera.CameraInfo info=new Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo(cameraId, info);
		int rotation=activity.getWindowManager().getDefaultDisplay().getRotation();
		
		int degrees=0;
		switch (rotation) {
			case Surface.ROTATION_0: degrees=0; break;
			case Surface.ROTATION_90: degrees=90; break;
			case Surface.ROTATION_180: degrees=180; break;
			case Surface.ROTATION_270: degrees=270; break;
		}
		
		int result;
		if (info.facing==Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// The front camera's preview is mirrored, so the summed angle is inverted: sensor 270
			// with the screen at 0 gives (270+0)%360=270, then (360-270)%360=90.
			result=(info.orientation+degrees)%360;
			result=(360-result)%360;
		}
		else {
			// For the back camera, sensor 90 with the screen at 270 gives (90-270+360)%360=180;
			// the +360 keeps the value non-negative before the modulo.
			result=(info.orientation-degrees+360)%360;
		}
		return result;
	}
	
	public static void releaseCamera(Camera camera)
	{
		if(camera != null)
		{
			try
			{
				// Clearing the preview callback first stops frames from arriving during teardown;
				// an exception anywhere in this chain skips the remaining calls, including
				// release.
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.lock();
				camera.release();
			}
			catch(Exception e)
			{
				//Ignore
			}
		}
	}
	
	/**
	 * 找出最合适的尺寸
	 */
	public Size findBestSize(List<Size> sizes, int requestedWidth, int requestedHeight) {
		// Sorts the caller's list in place, widest first; because Collections.sort is stable,
		// sizes of equal width keep their relative order.
		Collections.sort(sizes, sizeComparator);
		
		Size size=null;
		int i;
		for(i=0; i<sizes.size(); ++i) {
			size = sizes.get(i);
			// The first size that is no wider and no taller than requested wins, which in this
			// order is the widest fitting size; requesting 1280x720 over [1920x1080, 1280x720,
			// 640x480] picks 1280x720.
			if(size.width <= requestedWidth && size.height <= requestedHeight) {
				break;
			}
		}
		// When nothing fits, falls back to the widest size; this needs element 0, so the list must
		// not be empty.
		if(i == sizes.size()) {
			size=sizes.get(0);
		}
		
		return size;
	}
	
	/**
	 * 记录相机支持的尺寸信息
	 */
	public void logSupportedSizes(android.hardware.Camera camera) {
		Parameters parameters = camera.getParameters();
		List<Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
		List<Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
		Size size;
		for (int i = 0; i < supportedPictureSizes.size(); ++i) {
			size = supportedPictureSizes.get(i);
		}
		for (int i = 0; i < supportedPreviewSizes.size(); ++i) {
			size = supportedPreviewSizes.get(i);
			AppLog.error("test", "预览width="+size.width+"height="+size.height);
		}
	}
	
	public class PreviewSizeComparator implements Comparator {

		@Override
		public int compare(Object object1, Object object2) {
			return compareSizes((Size) object1, (Size) object2);
		}
		
		/**
		 * Returns -1 when size1 is wider, 1 when it is narrower and 0 for equal widths, which
		 * sorts the widest sizes first.
		 */
		public int compareSizes(Size size1, Size size2) {
			int result=0;
			
			if(size1.width == size2.width) {
				result=0;
			}
			else if(size1.width > size2.width) {
				result=-1;
			}
			else {
				result=1;
			}
			return result;
		}
	}
}
