/*
 * Shows either a terms-acceptance overlay or a question text box, chosen by whether the
 * get-started controller reports that get-started was clicked. Accepting the terms records this
 * with the controller, publishes an event-bus message, and re-runs the same visibility logic so
 * the screen switches to the text box in place. The chat and call buttons pass the typed question
 * as a JSON string in the "data" extra to MainActivity and then close this screen. Views, taps,
 * the back button and the first typed character each send an analytics event that carries the
 * current text, the widget state and the source taken from the launching intent.
 */
package com.renratro.solutohome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratro.analytics.AnalyticsBuilder;
import com.renratro.analytics.AnalyticsDispatcher;
import com.renratro.configuration.ConfigurationSet;
import com.renratro.diframework.InjectingActivity;
import com.renratro.solutohome.configuration.refresh.ConfigurationRefresher;
import com.renratro.solutohome.getStarted.GetStartedClickedController;
import com.renratro.solutohome.storage.AppStorage;
import com.renratro.solutohome.timeline.MainActivity;
import com.renratro.solutohome.util.TextChangedObservable;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class WidgetActivity extends InjectingActivity {

    @Inject
    GetStartedClickedController getStartedClickedController;

    @Inject
    AnalyticsDispatcher analyticsDispatcher;

    @Inject
    ConfigurationSet configurationSet;

    @Inject
    AppStorage appStorage;

    @Inject
    ConfigurationRefresher mConfigurationRefresher;

    @Inject
    EventBus mEventBus;

    Subscription textChangedSubscription;
    /**
     * Stays null when the "origin" extra is missing or is neither "widget" nor "shortcut", and
     * that null is still passed as the "Source" extra of every event.
     */
    String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mConfigurationRefresher.refreshAsync();
        String origin = getIntent().getStringExtra("origin");
        if (origin != null && origin.equals("widget")) {
            source = "Widget";
        } else if (origin != null && origin.equals("shortcut")) {
            source = "ShortcutButton";
        }
        // Must run before setEulaTextAndVisibility and every findViewById call below, which would
        // otherwise find no views.
        setContentView(R.layout.activity_widget);
        setEulaTextAndVisibility();

        EditText textBox = (EditText) findViewById(R.id.widget_text_box);
        // Sent on every onCreate, so a recreated activity reports another view event.
        dispatchViewAnalytic(textBox);
        // The filter drops empty text and take(1) ends the stream after the first non-empty value,
        // so "TypingQuestion" is sent at most once per creation even if the user clears the box
        // and types again; the subscription is kept so onDestroy can release it.
        textChangedSubscription = TextChangedObservable.from(textBox).
                filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence s) {
                        return s.length() != 0;
                    }
                }).take(1).subscribe(
                new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence s) {
                        dispatchClickAnalytic("TypingQuestion");
                    }
                });

        // Passing null still marks these views clickable, so taps on them are consumed by them
        // instead of reaching views underneath.
        findViewById(R.id.activity_widget_layout).setOnClickListener(null);
        findViewById(R.id.eula_overlay).setOnClickListener(null);

        TextView textView = (TextView) findViewById(R.id.tos_label);
        // Runs once; setEulaTextAndVisibility only changes visibility and movement method, so the
        // link text set here is kept when the state switches.
        setTextViewHTML(textView, getEulaText());
    }


    @Override
    protected void injectActivity() {
        ((DramelinHomeApp) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onBackPressed() {
        dispatchClickAnalytic("BackButton");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before the subscription was made, and the
        // isUnsubscribed check skips a stream that is already done.
        if (textChangedSubscription != null && !textChangedSubscription.isUnsubscribed()) {
            textChangedSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Public with a single View parameter so it can serve as a click handler named in the layout.
     */
    public void closeActivity(View view) {
        dispatchClickAnalytic("Background");
        finish();
    }

    /**
     * For the typed text "wifi down" the extra becomes {"target":"CHAT","preSupportQuestion":"wifi
     * down"}; empty text is sent as an empty string, and "origin" is "widget" even when the source
     * was the shortcut.
     */
    public void openChat(View view) {
        dispatchClickAnalytic("ChatButton");

        EditText editText = (EditText) findViewById(R.id.widget_text_box);
        String question = editText.getText().toString();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("origin", "widget");
        JsonObject data = new JsonObject();
        data.addProperty("target", "CHAT");
        data.addProperty("preSupportQuestion", question);
        intent.putExtra("data", data.toString());
        startActivity(intent);
        // Finishing keeps this screen from staying under MainActivity in the back stack.
        finish();
    }

    /**
     * Same payload as openChat but with target "CALL" and startCall set to true.
     */
    public void openCall(View view) {
        dispatchClickAnalytic("CallButton");

        EditText editText = (EditText) findViewById(R.id.widget_text_box);
        String question = editText.getText().toString();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("origin", "widget");
        JsonObject data = new JsonObject();
        data.addProperty("target", "CALL");
        data.addProperty("preSupportQuestion", question);
        data.addProperty("startCall", true);
        intent.putExtra("data", data.toString());
        startActivity(intent);
        finish();
    }

    public void agreeToEula(View view) {
        // Both events are sent before the controller records the click, so they still report
        // "LegalView" and EulaWasApproved "No".
        dispatchClickAnalytic("GetStartedButton");
        dispatchGetStartedAnalytic();
        getStartedClickedController.getStartedClicked();
        mEventBus.publish("widgetGetStartedClicked", null);

        // Switches to the text box only if hasGetStartedClicked now returns true after the call
        // above.
        setEulaTextAndVisibility();
    }

    private void dispatchViewAnalytic(EditText textBox) {
        final CharSequence textBoxHint = textBox.getHint();
        // The configuration value under "widgetclosedstatetext" wins; the string resource is only
        // the fallback.
        final String closedStateText = configurationSet.getString("widgetclosedstatetext", getResources().getString(R.string.widget_small_view_text));

        String widgetState = !getStartedClickedController.hasGetStartedClicked() ? "LegalView" : "ExpandedWidget";
        AnalyticsBuilder.from(analyticsDispatcher)
                .withExtra("EulaWasApproved",getStartedClickedController.hasGetStartedClicked() ? "Yes" : "No" )
                .withExtra("WidgetState", widgetState)
                .withExtra("WidgetClosedStateText", closedStateText.toString())
                .withExtra("WidgetTextExpandedState", textBoxHint.toString())
                .withExtra("Source", source)
                .dispatch("Widget_View");
    }

    private void dispatchClickAnalytic(String actionId) {
        EditText textBox = (EditText) findViewById(R.id.widget_text_box);
        final CharSequence textBoxHint = textBox.getHint();
        // Read at the moment of each event, so every event carries the text as it is then; empty
        // text gives QuestionWasAdded "No" and Question "EmptyState".
        String question = textBox.getText().toString();
        final String closedStateText = configurationSet.getString("widgetclosedstatetext", getResources().getString(R.string.widget_small_view_text));

        String widgetState = !getStartedClickedController.hasGetStartedClicked() ? "LegalView" : "ExpandedWidget";
        AnalyticsBuilder.from(analyticsDispatcher)
                .withExtra("WidgetState", widgetState)
                .withExtra("ActionId", actionId)
                .withExtra("QuestionWasAdded", question.isEmpty() ? "No" : "Yes")
                .withExtra("Question", question.isEmpty() ? "EmptyState" : question)
                .withExtra("EulaWasApproved",getStartedClickedController.hasGetStartedClicked() ? "Yes" : "No" )
                .withExtra("WidgetTextExpandedState", textBoxHint.toString())
                .withExtra("WidgetClosedStateText", closedStateText.toString())
                .withExtra("Source", source)
                .dispatch("Widget_Click");
    }

    private void dispatchGetStartedAnalytic() {
        AnalyticsBuilder.from(analyticsDispatcher)
                .withExtra("ActionId", "GetStartedButton")
                .withExtra("Source", source)
                .dispatch("GetStartedScreen_Click");
    }

    /**
     * Accepted state shows the question layout, hides the overlay and terms label, and focuses the
     * box so SHOW_IMPLICIT can raise the keyboard; otherwise the overlay and label are shown.
     */
    private void setEulaTextAndVisibility() {
        TextView textView = (TextView) findViewById(R.id.tos_label);

        FrameLayout widgetLayout = (FrameLayout) findViewById(R.id.activity_widget_layout);
        RelativeLayout eulaOverlayLayout =  (RelativeLayout) findViewById(R.id.eula_overlay);

        if (getStartedClickedController.hasGetStartedClicked()) {
            widgetLayout.setVisibility(View.VISIBLE);
            eulaOverlayLayout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);

            EditText textBox = (EditText)findViewById(R.id.widget_text_box);
            textBox.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(textBox, InputMethodManager.SHOW_IMPLICIT);
        } else {
            widgetLayout.setVisibility(View.GONE);
            eulaOverlayLayout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);

            //ToS and privacy policy
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Both link targets come from string resources; the <br> and the anchors are parsed as HTML by
     * setTextViewHTML.
     */
    private String getEulaText() {
        String privacyPolicyLink = getResources().getString(R.string.privacy_policy_link);

        String eulaText = "By clicking \"Get Started\" you acknowledge you have read and agree to the Tech <br> Coach app <a href=\""
                + getResources().getString(R.string.terms_of_service_link) + "\">Terms Of Service</a> and <a href=\"" + privacyPolicyLink +"\">Privacy Policy</a>";

        return eulaText;
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range and flags, so a tap sends a
     * click event before opening the URL; start, end and flags are read before the old span is
     * removed, and after removal only the new handler reacts.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Any URL containing "tos" counts as the terms link; every other link is reported
                // as the privacy policy.
                String action = span.getURL().contains("tos") ? "TermsOfService" : "PrivacyPolicy";
                dispatchClickAnalytic(action);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(span.getURL()));
                startActivity(intent);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    protected void setTextViewHTML(TextView text, String html) {
        // Html.fromHtml turns each anchor into a URLSpan; copying into a SpannableStringBuilder
        // gives a text whose spans can be swapped.
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for(URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        // Without a LinkMovementMethod the TextView passes no taps to the ClickableSpans.
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
