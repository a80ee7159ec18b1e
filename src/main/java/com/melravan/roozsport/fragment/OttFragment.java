/*
 * Checks a typed e-mail address locally, posts it through ApiInterface.ottRequest and toasts the
 * reply. onCreateView binds the views, stores the activity as context and builds the API service,
 * then wires the send button to onClick, which routes to performOttClick. The asynchronous
 * callback shows one of three results through the stored context: the success message, the
 * server's error text or a connection error.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.melravan.roozsport.R;
import com.melravan.roozsport.model.OttModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to e-mail a one-time login to the typed address and shows its message.
 */
public class OttFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.ott_send_btn)
    Button sendBtn;
    @BindView(R.id.ott_edit_text)
    EditText ottET;
    @BindString(R.string.email_error)
    String emailError;

    private ApiInterface apiInterface;
    /**
     * Holds the most recent call; each click with a valid address replaces it with a new one.
     */
    private Call<JsonObject> ottRequest;
    private Context mContext;

    public static OttFragment newInstance() {
        return new OttFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initViews, since setListeners reads sendBtn, which stays null
        // until ButterKnife fills it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_ott, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initObjects() {
        // Captured once at view creation; the response callbacks toast through this context rather
        // than calling getActivity when they fire.
        mContext = getActivity();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    private void initViews() {
        initObjects();
        setListeners();
    }

    private void setListeners() {
        sendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.ott_send_btn:
                performOttClick();
                break;
            default:
                break;
        }
    }

    private void performOttClick() {
        String email = ottET.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ottET.setError(emailError);
            ottET.requestFocus();
            return;
        }
        ottRequest = apiInterface.ottRequest(new OttModel(email));
        ottRequest.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Success reads the body's "message" value as a string; other status codes get
                // their text from LoginFragment.serverMessage.
                if (response.isSuccessful()) {
                    Toast.makeText(mContext, response.body().get("message").getAsString(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, LoginFragment.serverMessage(mContext, response), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Reached when the call cannot complete, for example with no network, rather than
                // on an error status.
                Toast.makeText(mContext, R.string.connection_server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
