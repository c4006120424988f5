/*
 * The first time a view is needed, getView builds a vertical LinearLayout holding a square
 * THUMB_SIZE ImageView and a caption, and keeps both in a ViewHolder tag. Recycled views reuse
 * that holder and are refilled from the MyImage at the position. Every bind decodes the file again
 * through decodeFile, sampled down close to the thumbnail size so large camera photos are not
 * loaded whole.
 */
package com.example.fes.form.rare_species;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the photos of a page's gallery in a GridView: the picture, scaled down, with its
 * description under it. The item views are built in code.
 */
public class ImageAdapter extends BaseAdapter {
    private static final int THUMB_SIZE = 200;
    private Activity context;
    private ArrayList<MyImage> images;

    public ImageAdapter(Activity context, ArrayList<MyImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            holder = new ViewHolder();
            holder.imgIcon = new ImageView(context);
            // CENTER_CROP fills the square, cutting off the longer side of the photo.
            holder.imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(holder.imgIcon, new LinearLayout.LayoutParams(THUMB_SIZE, THUMB_SIZE));
            holder.txtDescription = new TextView(context);
            holder.txtDescription.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.addView(holder.txtDescription, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyImage image = images.get(position);
        holder.txtDescription.setText(image.getDescription());
        // A missing or unreadable file leaves the picture empty; the description still shows.
        holder.imgIcon.setImageBitmap(decodeFile(image.getPath(), THUMB_SIZE, THUMB_SIZE));
        return convertView;
    }

    /**
     * Reads only the picture's size first, then decodes it with the largest power-of-two
     * inSampleSize that keeps both sides at least reqWidth x reqHeight. Returns null when the
     * path is null or not a picture.
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set this call returns no bitmap; it only fills outWidth and
            // outHeight.
            BitmapFactory.decodeFile(path, options);
            int inSampleSize = 1;
            // Example: a 4000x3000 photo with 200x200 requested goes 1 to 2 (1500 >= 200), to 4
            // (750), to 8 (375), then stops because 3000/16 = 187 < 200. inSampleSize 8 then
            // decodes about 500x375.
            while (options.outHeight / (inSampleSize * 2) >= reqHeight
                    && options.outWidth / (inSampleSize * 2) >= reqWidth) {
                inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static class ViewHolder {
        ImageView imgIcon;
        TextView txtDescription;
    }
}
