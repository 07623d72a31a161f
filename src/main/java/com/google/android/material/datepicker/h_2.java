package com.google.android.material.datepicker;

import android.view.View;
import android.widget.TextView;

import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.RedundantFileFloatingView;

/**
 * The app's own runnable (placed in this package by the build that merged it), chosen by kind
 * (b). Kind 2: the last step of the redundant card's count-down: the temp-files row runs from a
 * to 0, then the card says the clean is complete and tells its callback.
 */
public final class h_2 implements Runnable {
    public final int a;
    public final int b;
    public final Object c;

    public h_2(int a, int b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        final RedundantFileFloatingView view = (RedundantFileFloatingView) c;
        TextView row = view.findViewById(R.id.tmp_file);
        view.animateCount(row, a, 0, () -> {
            view.statusText.setVisibility(View.VISIBLE);
            view.statusText.setText(R.string.fa_string_clean_complete);
            if (view.callback != null) {
                view.callback.onFinished();
            }
        });
    }
}
