/*
 * Shows a centered loading dialog with a message and an image that spins while the dialog is
 * visible. setMessage works both before and after creation, because pgBar is null until onCreate
 * runs. Before that, the text is kept for onCreate; after it, the text goes straight to the
 * TextView. show starts the spin after super.show, which runs onCreate on first show and assigns
 * refreshImage. onStop clears the animation.
 */
package com.dorsaria.integratedserviceplat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;

public class LoadingDialog extends Dialog {
    private Context context = null;
    private WindowManager.LayoutParams lp;
    private CharSequence message;
    private Matrix matrix;
    private TextView message2;
    private ProgressBar pgBar = null;
    private ImageView refreshImage;
    private RotateAnimation rotateAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    public void setMessage(CharSequence message) {
        // pgBar is assigned only in onCreate, so a non-null value means message2 already exists.
        if (this.pgBar != null) {
            this.message2.setText(message);
        } else {
            this.message = message;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater.from(this.context);
        View v = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading, null);
        this.pgBar = (ProgressBar) v.findViewById(R.id.progress);
        this.message2 = (TextView) v.findViewById(R.id.message);
        this.refreshImage = (ImageView) v.findViewById(R.id.refresh_image);
        // With MATRIX scale type and an identity matrix, the image is drawn at its own size
        // without scaling.
        this.refreshImage.setScaleType(ImageView.ScaleType.MATRIX);
        this.matrix = new Matrix();
        this.refreshImage.setImageMatrix(this.matrix);
        // Rotates 720 degrees about the image's own center over 1200 ms, which is two turns per
        // cycle. Pivot type 1 is RELATIVE_TO_SELF, at 0.5 and 0.5.
        this.rotateAnimation = new RotateAnimation(0.0f, 720.0f, 1, 0.5f, 1, 0.5f);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        this.rotateAnimation.setDuration(1200);
        // A repeat count of -1 is Animation.INFINITE and mode 1 is RESTART, so the spin continues
        // until onStop clears it.
        this.rotateAnimation.setRepeatCount(-1);
        this.rotateAnimation.setRepeatMode(1);
        if (this.message != null) {
            this.message2.setText(this.message);
        }
        setContentView(v);
        this.lp = getWindow().getAttributes();
        // Gravity 17 is Gravity.CENTER. The width is not changed here.
        this.lp.gravity = 17;
        this.lp.alpha = 1.0f;
        getWindow().setAttributes(this.lp);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.refreshImage.clearAnimation();
    }

    @Override
    public void show() {
        super.show();
        this.refreshImage.startAnimation(this.rotateAnimation);
    }
}
