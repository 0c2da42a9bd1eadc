/*
 * Camera preview screen built on the android.hardware.Camera API and driven by the SurfaceView's
 * holder callbacks. onCreateView sizes the preview to the display width and three quarters of its
 * height. It registers the fragment as the holder callback and hands the fragment to a listener
 * object for each control. The camera lives only as long as the surface: surfaceCreated opens it
 * and binds the preview, and surfaceDestroyed stops and releases it. In between, surfaceChanged
 * sets JPEG output, portrait orientation, a focus mode and the zoom range, then starts the preview
 * with one focus pass. The package-private fields are the state those listener objects can reach.
 */
package com.veltadex.pregnant.views.fragments.forum;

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

public final class ForumCameraFragment extends Fragment implements PreviewCallback, Callback {

    private RelativeLayout backButton;

    /**
     * Non-null only between a successful surfaceCreated and surfaceDestroyed; a failed open or a
     * failed preview binding leaves it null.
     */
    Camera camera;
    Bitmap    bitmap;
    AutoFocusCallback autoFocusCallback;
    private SeekBar zoomBar;
    TextView flashLabel;
    private View rootView;
    boolean enabled;
    int flashMode;
    /**
     * Set true after startPreview in surfaceChanged and cleared in surfaceDestroyed together with
     * releasing the camera, so it is true only while camera is non-null.
     */
    boolean previewing;
    private ImageView captureButton;
    private ImageView flashButton;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    ShutterCallback shutterCallback;
    PictureCallback rawCallback;
    PictureCallback jpegCallback;

    public ForumCameraFragment() {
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
        shutterCallback = new LogShutterCallback(this);
        rawCallback = new RawPictureCallback(this);
        jpegCallback = new JpegPictureCallback(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater,
            ViewGroup viewgroup, Bundle bundle) {
        rootView = View.inflate(getActivity(), 2130903081,
                null);
        // ForumCameraTouchListener returns true for every event, so touches no child handles stop
        // at this root view.
        rootView.setOnTouchListener(new ForumCameraTouchListener(this));
        surfaceView = (SurfaceView) rootView
                .findViewById(R.id.camera_surface);
        WindowManager windowManager = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        ViewGroup.LayoutParams surfaceParams = surfaceView
                .getLayoutParams();
        // Example: a 1080 by 1920 display gives a 1080 by 1440 surface, since 1920 times 0.75 is
        // 1440; the int cast truncates any fraction.
        surfaceParams.width = display.getWidth();
        surfaceParams.height = ((int) ((float) display.getHeight() * 0.75));
        surfaceView.setLayoutParams(surfaceParams);
        captureButton = (ImageView) rootView
                .findViewById(R.id.camera_capture);
        ViewGroup.LayoutParams captureParams = captureButton
                .getLayoutParams();
        // LayoutParams sizes are pixels, so the button is 140 pixels square on every screen and
        // its physical size changes with density.
        captureParams.width = 140;
        captureParams.height = 140;
        captureButton.setLayoutParams(captureParams);
        captureButton.setOnClickListener(new TakePhotoListener(this));
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        // Registering the fragment here is what makes surfaceCreated, surfaceChanged and
        // surfaceDestroyed run, and so the whole camera life depends on this call.
        surfaceHolder.addCallback(this);
        // Push buffers are what camera preview needs on old Android versions; newer versions set
        // the type themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        autoFocusCallback = new FocusCallback(this);
        // Touches on the preview go to this listener; touches elsewhere reach the root listener
        // set above.
        surfaceView.setOnTouchListener(new TouchFocusListener(this));
        flashButton = (ImageView) rootView.findViewById(R.id.camera_flash);
        flashLabel = (TextView) rootView.findViewById(R.id.camera_flash_label);
        flashButton.setOnClickListener(new FlashToggleListener(this));
        backButton = (RelativeLayout) rootView.findViewById(R.id.camera_back);
        backButton.setOnClickListener(new BackClickListener(this));
        zoomBar = (SeekBar) rootView.findViewById(R.id.camera_zoom);
        // The bar's range is set only later in surfaceChanged, once the camera's maximum zoom is
        // known.
        zoomBar.setOnSeekBarChangeListener(new ZoomSeekListener(this));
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
        MobclickAgent.onPageEnd("forumcamera");
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera previewCamera) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("forumcamera");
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
        Log.i("FragmentForumCamera",
                "SurfaceHolder.Callback:surfaceChanged!");
        // A running preview is stopped before its parameters change; previewing is true only with
        // an open camera, so this call never meets a null camera.
        if (previewing) {
            camera.stopPreview();
        }
        if (camera != null) {
            Parameters parameters = camera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Rotates the preview 90 degrees clockwise for a portrait screen; it turns only the
            // preview, not the picture data.
            camera.setDisplayOrientation(90);
            List<String> list = parameters.getSupportedFocusModes();
            // The last supported mode decides: any "continuous" mode selects
            // continuous-video, anything else selects auto, each only when the camera supports
            // it; otherwise the camera's own mode stays.
            for (int x = 0; x < list.size(); x++) {
                Log.i("FragmentForumCamera", list.get(x));
                // Example: for [auto, continuous-video, macro] the last entry leaves auto; for
                // [auto, continuous-picture] both steps pick auto because continuous-video is
                // absent.
                if (list.get(x).contains("continuous") && list.contains("continuous-video")) {
                    parameters.setFocusMode("continuous-video");
                } else if (list.contains("auto")) {
                    parameters.setFocusMode("auto");
                }
            }
            zoomBar.setMax(parameters.getMaxZoom());
            // Parameters are applied before startPreview, so the preview starts with the chosen
            // focus mode and picture format.
            camera.setParameters(parameters);
            camera.startPreview();
            // autoFocus works only while the preview runs, so it must follow startPreview; each
            // surface change gets one focus pass.
            camera.autoFocus(autoFocusCallback);
            previewing = true;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        // Opened before any surface size is known; the rest of the setup waits for surfaceChanged.
        camera = Camera.open();
        // Without a back-facing camera open gives null, and the other surface callbacks skip it.
        if (camera == null) {
            return;
        }
        try {
            // The preview must be bound to this holder before surfaceChanged calls startPreview.
            camera.setPreviewDisplay(surfaceHolder);
            Log.i("FragmentForumCamera",
                    "SurfaceHolder.Callback: surfaceCreated!");
        } catch (IOException exception) {
            // On failure the camera is released and nulled, so surfaceChanged skips all setup for
            // this surface.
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
            // Clearing the callback and stopping the preview come before release, and nulling the
            // field afterwards leaves no reference to a released Camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
            camera.release();
            camera = null;
        }
    }

}
