/*
 * Lists the clients assigned to a nurse, keeping a master list allClients and a displayed list
 * clients that start as the same list object. filter rebuilds clients from allClients by
 * case-insensitive text match and refreshes the view. onBindViewHolder colours each row from its
 * alert and nurse-present state, picks a status icon, and wires the row click to the listener. The
 * ClientsFragment given to the constructor serves as that listener, so row clicks reach the
 * fragment.
 */
package com.ralvenex.myco.smartsense.main.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import common.AlertType;

import app.ui.binding.StatusIconsBinding;

import app.clientdetails.ButtonClickListener;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.networking.model.AssignedClientForNurse;
import com.ralvenex.myco.smartsense.util.UiUtils;

import kotlin.text.StringsKt;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ClientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never filtered itself; filter always reads from it, so matches are always taken from the
     * full set rather than from an earlier result.
     */
    public List<AssignedClientForNurse> allClients;
    /**
     * getItemCount and onBindViewHolder read only this list, so the row count and the rows follow
     * the last filter.
     */
    public List<AssignedClientForNurse> clients;
    /**
     * Holds the last text given to filter, even when the list was empty and nothing was filtered.
     */
    public String filterText;
    /**
     * The fragment passed to the constructor.
     */
    public final OnClientClickListener listener;

    public final class ClientViewHolder extends RecyclerView.ViewHolder {
        public final StatusIconsBinding binding;

        public ClientViewHolder(StatusIconsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClientClickListener {
        void onClientClick(AssignedClientForNurse assignedClientForNurse);
    }

    public ClientListAdapter(List<AssignedClientForNurse> list, ClientsFragment fragment) {
        this.clients = list;
        this.listener = fragment;
        this.allClients = list;
        this.filterText = "";
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClientViewHolder clientViewHolder = (ClientViewHolder) holder;
        AssignedClientForNurse nurse = this.clients.get(position);
        Intrinsics.checkNotNullParameter(nurse, "item");
        OnClientClickListener onClientClickListener = this.listener;
        Intrinsics.checkNotNullParameter(onClientClickListener, "listener");
        StatusIconsBinding statusIconsBinding = clientViewHolder.binding;
        View root = statusIconsBinding.getRoot();
        ImageView leftIcon = statusIconsBinding.status;
        if (nurse.getAlert() != null) {
            ColorStateList tint;
            // Delayed alerts without a nurse present (except alert id 5), and alert id 7, use the delayed colours
            if (nurse.getAlertDelayed() && !nurse.getNursePresent() && nurse.getAlertId() != 5
                    || nurse.getAlertId() == 7) {
                root.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.delayed_alarm_background));
                tint = ColorStateList.valueOf(ContextCompat.getColor(root.getContext(), R.color.orange));
            } else {
                root.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.alarm_background));
                tint = ColorStateList.valueOf(ContextCompat.getColor(root.getContext(), R.color.red));
            }
            leftIcon.setImageTintList(tint);
        } else if (nurse.getNursePresent()) {
            root.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.nurse_present_background));
            // With alert id 6 the icon tint is not reset here.
            if (6 != nurse.getAlertId()) {
                leftIcon.setImageTintList(null);
            }
        } else {
            // Neither an alert nor a nurse present: white background and no tint.
            root.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.colorWhite));
            leftIcon.setImageTintList(null);
        }
        // Each bind gives a new ButtonClickListener the listener and the bound client, so a
        // recycled row never keeps an earlier client's click.
        root.setOnClickListener(new ButtonClickListener(onClientClickListener, 0, nurse));
        // Icon: nurse present, else the matching alert type, else the matching status type
        int icon;
        // A present nurse wins over an alert, so a row with both shows the nurse icon while
        // keeping the alert colours chosen above.
        if (nurse.getNursePresent()) {
            icon = R.drawable.ic_nurse;
        } else if (nurse.getAlert() != null) {
            // Fallback when no alert type's id equals the client's alert id; otherwise the first
            // matching type wins.
            icon = R.drawable.ic_alert_telecare;
            int nurseAlertId = nurse.getAlertId();
            for (int alertType : AlertType.alertValues()) {
                if (nurseAlertId == AlertType.alertId(alertType)) {
                    icon = AlertType.alertIcon(alertType);
                    break;
                }
            }
        } else {
            Integer parentStatusId = nurse.getParentStatusId();
            // The parent status id, when present, takes priority over the client's own status id;
            // with parent 3 and own 8, the type with id 3 is looked up.
            int nurseStatusId = parentStatusId != null ? parentStatusId.intValue() : nurse.getStatusId();
            // Fallback when no status type matches.
            icon = R.drawable.ic_client_not_available;
            for (int statusType : AlertType.statusValues()) {
                if (nurseStatusId == AlertType.statusId(statusType)) {
                    icon = AlertType.statusIcon(statusType);
                    break;
                }
            }
        }
        leftIcon.setImageResource(icon);
        statusIconsBinding.videoCapability.setImageResource(nurse.getHasCamera() ? R.drawable.ic_video : R.drawable.ic_video_none);
        statusIconsBinding.clientName.setText(nurse.getName());
        // Joins location and area with a comma, e.g. "Ward B, East Wing"; a null name is printed
        // as "null".
        String locationText = String.format("%s, %s", nurse.getLocationName(), nurse.getAreaName());
        Intrinsics.checkNotNullExpressionValue(locationText, "format(format, *args)");
        statusIconsBinding.location.setText(locationText);
    }

    @Override
    public final int getItemCount() {
        return this.clients.size();
    }

    /**
     * Rebuilds the displayed list from allClients. Empty text restores the full list. If
     * allClients is empty, clients becomes that empty list: nothing is notified and no toast is shown.
     */
    public final void filter(Context context, String text) {
        List<AssignedClientForNurse> list;
        Intrinsics.checkNotNullParameter(text, "text");
        this.filterText = text;
        if (!this.allClients.isEmpty()) {
            // Empty text reuses the allClients object itself rather than a copy.
            if (text.length() == 0) {
                list = this.allClients;
            } else {
                Iterable<AssignedClientForNurse> iterable = this.allClients;
                ArrayList<AssignedClientForNurse> matches = new ArrayList<>();
                for (Object item : iterable) {
                    AssignedClientForNurse assignedClientForNurse = (AssignedClientForNurse) item;
                    // A client is kept when its name, location name or area name contains the text, ignoring case.
                    // Kept clients stay in their original order.
                    if (!StringsKt.contains(assignedClientForNurse.getName(), text, true) && !StringsKt.contains(assignedClientForNurse.getLocationName(), text, true) && !StringsKt.contains(assignedClientForNurse.getAreaName(), text, true)) {
                        // A non-match is set to null so the following null check drops it; only
                        // matches reach the new list.
                        item = null;
                    }
                    if (item != null) {
                        matches.add((AssignedClientForNurse) item);
                    }
                }
                list = matches;
            }
            this.clients = list;
            // Notify the adapter's observers that the data changed
            notifyDataSetChanged();
            // Without a context the list still updates, but no toast is shown.
            if (context != null) {
                // The count is passed twice: once to pick the plural form and once to fill in the
                // number, so 3 matches gives the plural text for 3.
                String quantityString = context.getResources().getQuantityString(R.plurals.number_of_clients, this.clients.size(), this.clients.size());
                UiUtils.showToast(context, quantityString);
                return;
            }
            return;
        }
        // Nothing to filter, so there is no notify and no toast.
        this.clients = this.allClients;
        Timber.tag(ClientListAdapter.class.getSimpleName()).d("No need to update empty client list.");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StatusIconsBinding statusIconsBinding = DataBindingUtil.inflate(inflater, R.layout.client_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(statusIconsBinding, "inflate(inflater, parent, false)");
        return new ClientViewHolder(statusIconsBinding);
    }
}
