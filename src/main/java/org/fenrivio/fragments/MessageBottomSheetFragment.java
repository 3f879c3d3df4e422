/*
 * A bottom sheet that shows an icon, a title and a message passed in its arguments, with a dismiss
 * button and, when IsPremium is true, a premium button. setupDialog reads NavigatedFrom and builds
 * the content only when the caller is DashboardActivity or FaceVisionActivity; a missing value
 * dismisses the sheet at once. The keys come from AppConstants, so callers must fill the same
 * keys.
 */
package org.fenrivio.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.fenrivio.DashboardActivity;
import org.fenrivio.FaceVisionActivity;
import org.fenrivio.R;
import org.fenrivio.constants.AppConstants;

public class MessageBottomSheetFragment extends BottomSheetDialogFragment {
    private final String TAG = getClass().getSimpleName();
    private String navigatedFrom;

    private ImageView imgview_dialog_icon;
    private TextView txtview_dialog_message;
    private Button button_dialog_dismiss;


    /**
     * Suppression is needed because setupDialog is a restricted API. It runs while the dialog is
     * being built, before it is shown.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);


        // The caller must supply an arguments bundle, because getString is called on it directly.
        navigatedFrom = getArguments().getString(AppConstants.NavigatedFrom);

        if (navigatedFrom == null) {
            dismiss();
            return;
        }

        // Any other non-null caller name leaves the sheet with no content view set.
        if (navigatedFrom.equals(DashboardActivity.class.getSimpleName()) || navigatedFrom.equals(FaceVisionActivity.class.getSimpleName()))
            showDashboardUpcomingServiceDialog(dialog);

    }


    private void showDashboardUpcomingServiceDialog(Dialog dialog) {

        View contentView = LayoutInflater.from(getActivity()).
                inflate(R.layout.layout_dialog_message, null, false);
        dialog.setContentView(contentView);
        // Touches outside the sheet do not close it, so the buttons are the intended way out.
        dialog.setCanceledOnTouchOutside(false);

        ((View) contentView.getParent()).setBackgroundColor(ContextCompat.getColor(getActivity(),
                android.R.color.transparent)
        );

        // A missing ResourceID reads as 0, and a missing IsPremium reads as false, which hides the
        // premium button.
        int ResourceID = getArguments().getInt(AppConstants.ResourceID);
        String Title = getArguments().getString(AppConstants.Title);
        String Message = getArguments().getString(AppConstants.Message);
        boolean IsPremium = getArguments().getBoolean(AppConstants.IsPremium);

        ((ImageView) contentView.findViewById(R.id.imgview_dialog_icon))
                .setImageResource(ResourceID);

        ((TextView) contentView.findViewById(R.id.txtview_dialog_title))
                .setText(Title);
        ((TextView) contentView.findViewById(R.id.txtview_dialog_message))
                .setText(Message);

        Button button_dialog_go_premium = (Button) contentView.findViewById(R.id.btn_ispremium);
        // The listener is attached only when the button is visible, that is, when IsPremium is
        // true.
        button_dialog_go_premium.setVisibility(!IsPremium ? View.GONE : View.VISIBLE);
        if (button_dialog_go_premium.getVisibility() == View.VISIBLE) {
            // The click casts the host to DashboardActivity, so this path requires that activity
            // as host; it dismisses after goPremium returns.
            button_dialog_go_premium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DashboardActivity) getActivity()).goPremium();
                    dismiss();
                }
            });
        }

        button_dialog_dismiss = (Button) contentView.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing closes the sheet without any callback to the host.
                dismiss();
            }
        });
    }

}
