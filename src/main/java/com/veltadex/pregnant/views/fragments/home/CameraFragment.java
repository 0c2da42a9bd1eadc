/*
 * Camera screen built on the android.hardware.Camera API. onCreateView sizes a SurfaceView to the
 * display width and three quarters of its height and registers the fragment as that surface's
 * holder callback. The camera follows the surface: surfaceCreated opens it and binds the preview,
 * and surfaceDestroyed stops and releases it. In between, surfaceChanged sets JPEG output,
 * portrait display, a focus mode and the zoom range, then starts the preview with one focus pass.
 * The package-private camera, flashMode, flashLabel and autoFocusCallback are shared with the
 * listener classes, and the flash, zoom and focus listeners treat a null camera as no camera.
 */
package com.veltadex.pregnant.views.fragments.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.ShutterCallback;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veltadex.pregnant.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

public final class CameraFragment extends Fragment implements PreviewCallback,
        Callback {

    /**
     * Non-null only between a successful surfaceCreated and surfaceDestroyed; a failed open or a
     * failed preview binding also leaves it null.
     */
    Camera camera;
    Bitmap    bitmap;
    /**
     * Set in onCreateView and passed to every autoFocus call, both from surfaceChanged and from
     * CameraFocusTouchListener.
     */
    AutoFocusCallback autoFocusCallback;
    private SeekBar zoomBar;
    TextView flashLabel;
    private View rootView;
    boolean enabled;
    /**
     * 0, 1 or 2 for off, auto and on, as cycled by CameraFlashClickListener; until the first click
     * the camera keeps its own flash mode.
     */
    int flashMode;
    /**
     * True from startPreview in surfaceChanged until surfaceDestroyed clears it while releasing
     * the camera, so it is true only while camera is non-null.
     */
    boolean previewing;
    private ImageView captureButton;
    private ImageView flashButton;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    ShutterCallback shutterCallback;
    PictureCallback rawCallback;
    PictureCallback jpegCallback;
    private RelativeLayout backButton;

    public CameraFragment() {
        super();
        previewing = false;
        bitmap = null;
        autoFocusCallback = null;
        enabled = true;
        flashMode = 0;
        surfaceView = null;
        surfaceHolder = null;
        captureButton = null;
        camera = null;
        zoomBar = null;
        shutterCallback = new CameraShutterCallback(this);
        rawCallback = new CameraRawCallback(this);
        jpegCallback = new JpegCallback(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater,
            ViewGroup viewgroup, Bundle bundle) {
        rootView = View.inflate(getActivity(), 2130903145, null);
        rootView.setOnTouchListener(new CameraTouchListener(this));
        surfaceView = (SurfaceView) rootView.findViewById(R.id.camera_surface);
        WindowManager windowManager = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        ViewGroup.LayoutParams surfaceParams = surfaceView
                .getLayoutParams();
        // Example: a 1080 by 1920 display gives a 1080 by 1440 surface; the int cast truncates any
        // fraction of the product.
        surfaceParams.width = display.getWidth();
        surfaceParams.height = ((int) ((float) display.getHeight() * 0.75));
        surfaceView.setLayoutParams(surfaceParams);
        captureButton = (ImageView) rootView.findViewById(R.id.camera_capture);
        ViewGroup.LayoutParams captureParams = captureButton
                .getLayoutParams();
        // LayoutParams sizes are pixels, so the button is 140 pixels square and its physical size
        // changes with screen density.
        captureParams.width = 140;
        captureParams.height = 140;
        captureButton.setLayoutParams(captureParams);
        captureButton.setOnClickListener(new TakePictureListener(this));
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        // This registration is what makes surfaceCreated, surfaceChanged and surfaceDestroyed run,
        // so the whole camera life depends on it.
        surfaceHolder.addCallback(this);
        // Push buffers are what camera preview needs on old Android versions; newer versions set
        // the type themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        autoFocusCallback = new CameraAutoFocusCallback(this);
        // Touches on the preview are consumed here to start focus, so they never reach the root
        // view's listener.
        surfaceView.setOnTouchListener(new CameraFocusTouchListener(this));
        flashButton = (ImageView) rootView.findViewById(R.id.camera_flash);
        flashLabel = (TextView) rootView.findViewById(R.id.camera_flash_label);
        flashButton.setOnClickListener(new CameraFlashClickListener(this));
        backButton = (RelativeLayout) rootView.findViewById(R.id.camera_back);
        backButton.setOnClickListener(new CameraBackClickListener(this));
        zoomBar = (SeekBar) rootView.findViewById(R.id.camera_zoom);
        // CameraZoomListener passes progress straight to setZoom; the bar's range is set later in
        // surfaceChanged.
        zoomBar.setOnSeekBarChangeListener(new CameraZoomListener(this));
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so the analytics visit
        // spans resume to pause.
        MobclickAgent.onPageEnd("camera");
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera previewCamera) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("camera");
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceholder, int format,
            int width, int height) {
        Log.i("Fragment_Camera", "SurfaceHolder.Callback:surfaceChanged!");
        // A running preview is stopped before its parameters change; previewing is true only with
        // an open camera, so this never meets a null camera.
        if (previewing) {
            camera.stopPreview();
        }
        if (camera != null) {
            Parameters parameters = camera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Rotates only the preview 90 degrees clockwise for a portrait screen; picture data is
            // not turned.
            camera.setDisplayOrientation(90);
            List<String> list = parameters.getSupportedFocusModes();
            // The last supported mode decides: a "continuous" mode is selected as it is, anything
            // else selects auto where the camera has it.
            for (int x = 0; x < list.size(); x++) {
                Log.i("Fragment_Camera", (String) list.get(x));
                // Example: for [auto, continuous-picture] the loop sets auto, then
                // continuous-picture, which stays; for [continuous-picture, auto] the final result
                // is auto.
                if (((String) list.get(x)).contains("continuous")) {
                    parameters.setFocusMode((String) list.get(x));
                } else if (list.contains("auto")) {
                    parameters.setFocusMode("auto");
                }
            }
            // The range 0 to getMaxZoom matches the index CameraZoomListener hands to setZoom.
            zoomBar.setMax(parameters.getMaxZoom());
            // Parameters go in before startPreview, so the preview starts with the chosen focus
            // mode.
            camera.setParameters(parameters);
            camera.startPreview();
            // autoFocus works only while the preview runs, so it must follow startPreview; later
            // passes come from touches on the preview.
            camera.autoFocus(autoFocusCallback);
            previewing = true;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        // Opened before any surface size is known; configuration waits for surfaceChanged.
        camera = Camera.open();
        // Without a back-facing camera open gives null, and the other surface callbacks skip it.
        if (camera == null) {
            return;
        }
        try {
            // The preview must be bound to this holder before surfaceChanged calls startPreview.
            camera.setPreviewDisplay(surfaceHolder);
            Log.i("Fragment_Camera", "SurfaceHolder.Callback: surfaceCreated!");
        } catch (IOException exception) {
            // On failure the camera is released and nulled, so surfaceChanged skips setup and the
            // listeners see no camera.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            exception.printStackTrace();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        if (camera != null) {
            // The callback is cleared and the preview stopped before release; nulling the field
            // afterwards keeps the listeners from touching a released Camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
            camera.release();
            camera = null;
        }
    }

}
