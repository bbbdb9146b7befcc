package com.allebex.dongman.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.b;
import com.d.a.b.f.c;
import com.allebex.dongman.R;

/**
 * Shows a placeholder poster for a schedule item while its image loads.
 */
class PosterLoadListener extends c {
    final ScheduleAdapter adapter;
    private final ScheduleItemHolder holder;

    /**
     * The holder is the one bound to the recycled view, so the placeholder goes on the right icon.
     */
    PosterLoadListener( ScheduleAdapter adapter, ScheduleItemHolder holder ) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Puts the placeholder picture on the holder's icon; the other callbacks leave the view as it
     * is.
     */
    @Override
    public void a( String imageUri, View view ) {
        holder.icon.setImageResource( R.drawable.occupy_picture );
    }

    @Override
    public void a( String imageUri, View view, Bitmap loadedImage ) {
    }

    @Override
    public void a( String imageUri, View view, b failReason ) {
    }

    @Override
    public void b( String imageUri, View view ) {
    }
}
