/*
 * Shows a list of cameras in a RecyclerView, inflating one camera_item binding per row and filling
 * it with the camera, a status colour and a number colour. When the adapter is selectable, each
 * bind marks only the row at selectedPosition as selected on the Camera object itself. It also
 * installs a CameraSelectListener built from this adapter, the row position, the camera and the
 * click listener.
 */
package com.ralvenex.myco.smartsense.main.ui;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CameraBinding;

import app.clientdetails.CameraSelectListener;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.networking.model.Camera;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CameraAdapter extends RecyclerView.Adapter {
    public final List<Camera> cameras;
    public final boolean selectable;
    /**
     * Starts at 0, so in a selectable adapter the first camera is marked selected until this field
     * changes.
     */
    public int selectedPosition;
    public final int textColorRes;
    public final OnCameraClickListener listener;

    public final class CameraViewHolder extends RecyclerView.ViewHolder {
        public final CameraBinding binding;

        public CameraViewHolder(CameraBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnCameraClickListener {
        void onCameraClick(Camera camera);
    }

    public CameraAdapter(List<Camera> cameras, int textColorRes, OnCameraClickListener onCameraClickListener, boolean selectable) {
        // A null listener fails here with a Kotlin null check; the camera list is not checked.
        Intrinsics.checkNotNullParameter(onCameraClickListener, "listener");
        this.cameras = cameras;
        this.textColorRes = textColorRes;
        this.listener = onCameraClickListener;
        this.selectable = selectable;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
        Camera camera = this.cameras.get(position);
        Intrinsics.checkNotNullParameter(camera, "item");
        OnCameraClickListener onCameraClickListener = this.listener;
        Intrinsics.checkNotNullParameter(onCameraClickListener, "listener");
        CameraBinding binding = cameraViewHolder.binding;
        binding.setCamera(camera);
        // textColorRes is a colour resource id that is resolved against the row's resources on
        // every bind, not a ready colour value.
        binding.setStatus(ResourcesCompat.getColor(binding.getRoot().getResources(), this.textColorRes, null));
        binding.setNumber(ResourcesCompat.getColor(binding.getRoot().getResources(), this.selectable ? R.color.black : R.color.camera_grey, null));
        // Because selectable is final, a non-selectable adapter never sets a click listener, so
        // none of its rows is clickable, recycled ones included.
        if (this.selectable) {
            // Writing false for every other position clears a flag left over from an earlier
            // selection when rows are rebound.
            camera.isSelected().set(position == this.selectedPosition);
            binding.getRoot().setOnClickListener(new CameraSelectListener(this, position, camera, onCameraClickListener));
        }
    }

    @Override
    public final int getItemCount() {
        return this.cameras.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CameraBinding binding = DataBindingUtil.inflate(inflater, R.layout.camera_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        // With four or more cameras, each item takes a quarter of the screen width
        if (this.cameras.size() >= 4) {
            // The camera count is read when each holder is created. With a screen 1080 px wide,
            // each item gets 1080 / 4 = 270 px, and integer division drops any remainder. With
            // fewer than four cameras, rows keep the width from the layout.
            binding.getRoot().getLayoutParams().width = Resources.getSystem().getDisplayMetrics().widthPixels / 4;
        }
        return new CameraViewHolder(binding);
    }
}
