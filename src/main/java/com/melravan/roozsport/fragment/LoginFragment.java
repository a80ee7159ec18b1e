/*
 * Validates a username and password, sends them to the login endpoint through Retrofit, and on a
 * 2xx answer saves the token, user id and names in private shared preferences before leaving the
 * screen. onCreateView binds the layout's views, then initViews runs initObjects before
 * setListeners, so the context and API client exist before any click reaches onClick. A submit
 * click goes through fieldsPass, which reports only the first bad field, and a refused answer is
 * shown through serverMessage. Both helpers are static and use no fragment state, taking the views
 * or context they need as arguments.
 */
package com.melravan.roozsport.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melravan.roozsport.R;
import com.melravan.roozsport.model.UserLoginModel;
import com.melravan.roozsport.rest.ApiClient;
import com.melravan.roozsport.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen. It checks the typed credentials, sends them to the server, stores the returned
 * session fields on success, and opens the register or OTT screen from its links. Its host is
 * SharedActivity or TutorialActivity; both hold main_frame.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

    /**
     * Each bound field is filled from the inflated layout when ButterKnife.bind runs in
     * onCreateView, so the fields are null before that call.
     */
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.submit_btn)
    Button loginBtn;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.username)
    EditText usernameET;
    @BindView(R.id.password)
    EditText passwordET;
    @BindView(R.id.password_layout)
    TextInputLayout passwordLayout;
    @BindView(R.id.username_layout)
    TextInputLayout usernameLayout;
    @BindView(R.id.ott_btn)
    TextView ottBtn;

    /**
     * Created in initObjects; a click handled before onCreateView would find it null, which the
     * bind-then-listen order prevents.
     */
    private ApiInterface apiInterface;
    /**
     * Holds the latest login call; each submit that passes the field checks replaces it with a new
     * call.
     */
    private Call<JsonObject> loginRequest;
    /**
     * The host activity, captured in initObjects; the callbacks use it for preferences, strings
     * and toasts.
     */
    private Context mContext;
    private int videoIndex = 1;

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_login, container, false);
        // Binding must come before initViews, since setListeners dereferences the bound buttons.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initObjects() {
        mContext = getActivity();

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
    }

    private void initViews() {
        // initObjects runs first so apiInterface is ready before the listeners can fire
        // performLoginClick.
        initObjects();
        setListeners();
    }

    private void setListeners() {
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        ottBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View viewClicked) {
        // Dispatches on the clicked view's id; an id not listed reaches default and does nothing.
        switch (viewClicked.getId()) {
            case R.id.submit_btn:
                performLoginClick();
                break;
            case R.id.register_btn:
                // Replacing main_frame and adding the transaction to the back stack lets Back
                // return to this login screen.
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_frame,RegisterFragment.newInstance(),"Register Fragment")
                        .addToBackStack("Register Fragment")
                        .commit();
                break;
            case R.id.ott_btn:
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_frame, OttFragment.newInstance(), "Ott Fragment")
                        .addToBackStack("Ott Fragment")
                        .commit();
                break;
            default:
                break;
        }
    }

    private void performLoginClick() {
        String userName = usernameET.getText().toString().trim();
        String password = passwordET.getText().toString().trim();

        // No request is made unless every field check passes; fieldsPass has already marked the
        // bad field otherwise.
        if (fieldsPass(usernameET, passwordET)) {
            loginRequest = apiInterface.loginUser(new UserLoginModel(userName, password));
            loginRequest.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Only a 2xx response stores anything; a refusal shows the server's message.
                    if (response.isSuccessful()) {
                        // The four session values share one editor, and apply() writes them to
                        // disk without blocking the UI thread.
                        SharedPreferences.Editor userAccEditor = mContext.getSharedPreferences("USER_ACCOUNT_PREFERENCES", Context.MODE_PRIVATE).edit();
                        userAccEditor.putString("USER_TOKEN", response.body().get("token").getAsString());
                        userAccEditor.putString("USER_ID", response.body().get("user_id").getAsString());
                        userAccEditor.putString("USER_NAME", response.body().get("first_name").getAsString());
                        userAccEditor.putString("USER_LAST_NAME", response.body().get("last_name").getAsString());
                        userAccEditor.apply();
                        // login_done is formatted with the returned first name.
                        Toast.makeText(mContext, mContext.getString(R.string.login_done, response.body().get("first_name").getAsString()), Toast.LENGTH_SHORT).show();
                        // Back to the page that opened the login screen.
                        if (isAdded())
                            getActivity().onBackPressed();
                    } else
                        Toast.makeText(mContext, serverMessage(mContext, response), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Reached when no HTTP answer is obtained, such as a network error; nothing is
                    // stored and the user stays on this screen.
                    Toast.makeText(mContext, R.string.connection_server_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** The login checks, which RegisterFragment runs too: false when a field shows its error. */
    static boolean fieldsPass(EditText usernameET, EditText passwordET) {
        // Reads the fields itself instead of taking strings, so a caller with its own EditTexts
        // gets the same trimming.
        String userName = usernameET.getText().toString().trim();
        String password = passwordET.getText().toString().trim();

        // Checks run in order and stop at the first failure, so an empty username and an empty
        // password show only the username error.
        if (userName.isEmpty()) {
            usernameET.setError(usernameET.getResources().getString(R.string.username_requiered));
            usernameET.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(userName).matches()) {
            usernameET.setError(usernameET.getResources().getString(R.string.email_error));
            usernameET.requestFocus();
        } else if (password.isEmpty()) {
            // The password is only checked for emptiness after trimming, so "   " counts as empty.
            passwordET.setError(passwordET.getResources().getString(R.string.password_requiered));
            passwordET.requestFocus();
        } else
            return true;
        // Reached from any of the three error branches, each of which has already set an error and
        // moved focus.
        return false;
    }

    /** The {"message"} of a refused account request; the connection error for any other body. */
    static String serverMessage(Context context, Response<?> response) {
        try {
            // Parses the error body as a JSON object and reads its "message"; a missing body, a
            // non-object body, malformed JSON or a missing key all raise RuntimeExceptions that
            // fall to the generic string.
            return new JsonParser().parse(response.errorBody().charStream()).getAsJsonObject().get("message").getAsString();
        } catch (RuntimeException e) {
            return context.getString(R.string.connection_server_error);
        }
    }
}
