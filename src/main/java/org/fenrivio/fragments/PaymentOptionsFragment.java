/*
 * Inflates two buttons and wires each one to open its own screen. No data is passed, and the
 * fragment keeps no state beyond the button references.
 */
package org.fenrivio.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.fenrivio.AddMoneytoWallet;
import org.fenrivio.R;
import org.fenrivio.WithdrawProcess;

/**
 * The payment options shown inside the wallet screen (PaymentActivity): add money to the wallet,
 * or withdraw/send it.
 */
public class PaymentOptionsFragment extends Fragment {

    Button btnAddMoney, btnWithdrawMoney;

    public PaymentOptionsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the platform Fragment adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_payment_options, container, false);

        btnAddMoney = (Button) view.findViewById(R.id.btnAddMoney);
        btnWithdrawMoney = (Button) view.findViewById(R.id.btnWithdrawMoney);
        btnAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without extras or flags and without finishing the host, so Back from
                // that screen returns here.
                startActivity(new Intent(getActivity(), AddMoneytoWallet.class));
            }
        });
        btnWithdrawMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WithdrawProcess.class));
            }
        });
        return view;
    }
}
