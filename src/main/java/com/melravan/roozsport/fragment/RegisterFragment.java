/*
 * Registers a user from a username, a password and a repeated password, then returns to the
 * previous screen on success. onCreateView binds the views, stores the activity as context, builds
 * the API service and hooks the submit button to onClick, which routes to performRegisterClick.
 * The request goes out only after LoginFragment.fieldsPass accepts the username and password and
 * the two password fields match. The asynchronous callback then toasts the server's message, a
 * default text, the server's error text or a connection error.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.melravan.roozsport.R;
import com.melravan.roozsport.model.RegisterModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Register screen: the login checks plus a repeated password; on success it returns to the login
 * screen it was opened from.
 */
public class RegisterFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.username)
    EditText usernameET;
    @BindView(R.id.password)
    EditText passwordET;
    @BindView(R.id.password_repeat)
    EditText repeatPasswordET;
    @BindView(R.id.password_layout)
    TextInputLayout passwordLayout;
    @BindView(R.id.password_repeat_layout)
    TextInputLayout passwordRepeatLayout;
    @BindView(R.id.username_layout)
    TextInputLayout usernameLayout;
    @BindString(R.string.passwords_not_the_same)
    String passwordsSimilarityError;

    private ApiInterface apiInterface;
    /**
     * Holds the latest registration call, replaced on each submit that passes validation.
     */
    private Call<JsonObject> registerRequest;
    private Context mContext;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding comes before initViews because setListeners uses submitBtn.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initObjects() {
        mContext = getActivity();
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    private void initViews() {
        initObjects();
        setListeners();
    }

    private void setListeners() {
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View viewClicked) {
        switch (viewClicked.getId()) {
            case R.id.submit_btn:
                performRegisterClick();
                break;
            default:
                break;
        }
    }

    /**
     * All three fields are trimmed before any check, so "pass1 " and "pass1" count as the same
     * password.
     */
    private void performRegisterClick() {
        // The login checks, then the repeated password: the first failing field shows its error.
        String userName = usernameET.getText().toString().trim();
        String password = passwordET.getText().toString().trim();
        String passwordRepeat = repeatPasswordET.getText().toString().trim();

        // Only the username and password go through the shared checks; the repeat field is judged
        // solely by the equality test below.
        if (!LoginFragment.fieldsPass(usernameET, passwordET))
            return;
        // The comparison is case-sensitive: "Secret" against "secret" fails and no request is
        // sent.
        if (!password.equals(passwordRepeat)) {
            repeatPasswordET.setError(passwordsSimilarityError);
            repeatPasswordET.requestFocus();
        } else {
            // The repeat is sent along with the password, and at this point the two are equal.
            registerRequest = apiInterface.registerUser(new RegisterModel(userName, password, passwordRepeat));
            registerRequest.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // A success body without "message" falls back to the register_done string; the
                    // back-stack pop is skipped when getFragmentManager returns null, as it does
                    // once the fragment is no longer attached.
                    if (response.isSuccessful()) {
                        Toast.makeText(mContext, response.body().has("message") ? response.body().get("message").getAsString()
                                : mContext.getString(R.string.register_done), Toast.LENGTH_SHORT).show();
                        // Back to the login screen, which put this page on the back stack.
                        if (getFragmentManager() != null)
                            getFragmentManager().popBackStack();
                    } else {
                        // Error status codes take their toast text from
                        // LoginFragment.serverMessage.
                        Toast.makeText(mContext, LoginFragment.serverMessage(mContext, response), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Called when no response arrives, for example without network, as opposed to
                    // an error status.
                    Toast.makeText(mContext, R.string.connection_server_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
