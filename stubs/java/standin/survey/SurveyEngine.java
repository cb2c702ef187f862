// Stand-in for the survey page's JavaScript bundle (the React Native application "CalroNiaQuestions"
// that React Native would load from index.android.bundle, absent here and not runnable on a JVM).
// It plays the bundle's part for the native bridge: it answers the LCQEvent.* events the survey
// manager emits (initialize, download all answers, is-survey-required, is-paginated, update token,
// answers for a local id, parse badge, refresh, persist answers, answer sets, reset) and renders the
// questions and answers pages into the root views, with the survey data the questions service
// serves (plain JSON under the pod's lcqBaseUrl, bearer token):
//   GET  events/{e}/exhibitors/{x}/questions
//   PUT  events/{e}/exhibitors/{x}/answers/{localId}   {"answers": {...}}
//   POST events/{e}/exhibitors/{x}/answers_lookup      {"localIds": [...]} (no localIds: all)
// and reports back as the bundle would, by calling the JS-callable native modules
// (LCQuestionsManager.functionCallCompleted / functionCallFailed). Events and network calls run on
// its own JavaScript thread, views on the main thread.
package standin.survey;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each emitted event goes to the single JS thread, where handle first copies any session fields in
 * the request into the shared baseUrl, token, eventId and exhibitorId, then answers under the
 * request's callId with functionCallCompleted or, on an EngineError, functionCallFailed. The
 * question list is fetched once and kept until InitializeData, RefreshSurvey or Reset clears it,
 * and answerSets takes in every set a lookup or save returns. runApplication fetches on the JS
 * thread, builds widgets on the main thread and records a questions page as openPage, whose
 * entries PersistAnswers checks and saves; stopApplication drops it only for its own root view.
 */
public class SurveyEngine implements RCTNativeAppEventEmitter {

    /** JavaScript calling a method of a native module by the module's name. */
    public interface NativeModules {
        void call(String module, String method, Object... args);
    }

    /** The application name the survey pages register. */
    public static final String APP_NAME = "CalroNiaQuestions";

    private final NativeModules nativeModules;
    private final ExecutorService jsThread = Executors.newSingleThreadExecutor(r -> daemon(r, "mqt_js"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Session, from the latest event params.
    private String baseUrl;
    private String token;
    private String eventId;
    private String exhibitorId;

    private JsonArray questions;
    /** Answer sets by the lead's local id: all downloaded at start, kept current on every save and lookup. */
    private final Map<String, JsonObject> answerSets = new ConcurrentHashMap<>();
    /** The questions page open in a root view, and its answers as the user enters them. */
    private volatile QuestionsPage openPage;

    private static final class QuestionsPage {
        final ReactRootView rootView;
        final String localId;
        final JsonArray questions;
        final Map<String, JsonElement> answers = new ConcurrentHashMap<>();

        QuestionsPage(ReactRootView rootView, String localId, JsonArray questions) {
            this.rootView = rootView;
            this.localId = localId;
            this.questions = questions;
        }
    }

    /** An error reported to the native side as {type, message}. */
    private static final class EngineError extends Exception {
        final String type;
        final int requiredCount;

        EngineError(String type, String message) {
            this(type, message, -1);
        }

        EngineError(String type, String message, int requiredCount) {
            super(message);
            this.type = type;
            this.requiredCount = requiredCount;
        }
    }

    public SurveyEngine(NativeModules nativeModules) {
        this.nativeModules = nativeModules;
    }

    public void runOnJsThread(Runnable task) {
        jsThread.execute(task);
    }

    // ---------------------------------------------------------------------------------------------
    // Events from the native side

    @Override
    public void emit(String eventName, Object data) {
        final ReadableMap request = (ReadableMap) data;
        runOnJsThread(() -> handle(eventName, request));
    }

    private void handle(String eventName, ReadableMap request) {
        String callId = request.getString("callId");
        try {
            readSession(request);
            WritableNativeMap result = new WritableNativeMap();
            switch (eventName) {
                case "LCQEvent.InitializeData":
                case "LCQEvent.RefreshSurvey":
                    questions = null;
                    questions();
                    break;
                case "LCQEvent.DownloadAllAnswers":
                    answerSets.clear();
                    lookup(null);
                    break;
                case "LCQEvent.Reset":
                    questions = null;
                    answerSets.clear();
                    openPage = null;
                    token = null;
                    break;
                case "LCQEvent.UpdateToken":
                    break;
                case "LCQEvent.IsSurveyRequired":
                    result.putBoolean("isSurveyRequired", requiredCount(questions()) > 0);
                    break;
                case "LCQEvent.IsPaginatedSurvey":
                    result.putBoolean("isPaginatedSurvey", pageCount(questions()) > 1);
                    break;
                case "LCQEvent.HasAnswersForLocalId":
                    result.putBoolean("result", answerSets.containsKey(request.getString("localId")));
                    break;
                case "LCQEvent.AnswerSetsForIds": {
                    List<String> ids = new ArrayList<>();
                    for (Object id : request.getArray("localIds").toArrayList()) {
                        ids.add(String.valueOf(id));
                    }
                    WritableNativeArray sets = new WritableNativeArray();
                    for (JsonElement set : lookup(ids)) {
                        sets.pushMap((ReadableMap) toBridge(set));
                    }
                    result.putArray("answers", sets);
                    break;
                }
                case "LCQEvent.PersistAnswers": {
                    QuestionsPage page = openPage;
                    if (page == null) {
                        throw new EngineError("IllegalManagerState", "No questions page is open");
                    }
                    result.putString("localId", page.localId);
                    result.putBoolean("dirty", persist(page));
                    break;
                }
                case "LCQEvent.ParseBadge":
                    result.putString("data", parseBadge(request.getMap("config").toHashMap(), request.getString("content")).toString());
                    break;
                default:
                    throw new EngineError("UnhandledJSError", "Unknown event " + eventName);
            }
            completed(callId, result);
        } catch (EngineError e) {
            failed(callId, e);
        }
    }

    private void readSession(ReadableMap request) {
        if (request.hasKey("token")) {
            token = request.getString("token");
        }
        if (request.hasKey("eventId")) {
            eventId = request.getString("eventId");
        }
        if (request.hasKey("exhibitorId")) {
            exhibitorId = request.getString("exhibitorId");
        }
        if (request.hasKey("baseURL")) {
            baseUrl = request.getString("baseURL");
        }
    }

    private void completed(String callId, WritableNativeMap result) {
        nativeModules.call("LCQuestionsManager", "functionCallCompleted", callId, result);
    }

    private void failed(String callId, EngineError e) {
        WritableNativeMap error = new WritableNativeMap();
        error.putString("type", e.type);
        error.putString("message", e.getMessage());
        if (e.requiredCount >= 0) {
            error.putInt("requiredCount", e.requiredCount);
        }
        nativeModules.call("LCQuestionsManager", "functionCallFailed", callId, error);
    }

    // ---------------------------------------------------------------------------------------------
    // Survey data

    private JsonArray questions() throws EngineError {
        if (questions == null) {
            questions = http("GET", "questions", null).getAsJsonArray();
        }
        return questions;
    }

    private static int requiredCount(JsonArray questions) {
        int count = 0;
        for (JsonElement q : questions) {
            if (isRequired(q.getAsJsonObject())) {
                count++;
            }
        }
        return count;
    }

    private static boolean isRequired(JsonObject question) {
        return question.has("required") && question.get("required").getAsBoolean();
    }

    private static int pageCount(JsonArray questions) {
        Set<String> pages = new HashSet<>();
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            pages.add(question.has("page") ? question.get("page").getAsString() : "");
        }
        return pages.size();
    }

    /** The answer sets of the given local ids (or answer set ids); all of them when ids is null. */
    private JsonArray lookup(List<String> ids) throws EngineError {
        JsonObject body = new JsonObject();
        if (ids != null) {
            JsonArray localIds = new JsonArray();
            for (String id : ids) {
                localIds.add(id);
            }
            body.add("localIds", localIds);
        }
        JsonArray sets = http("POST", "answers_lookup", body).getAsJsonObject().getAsJsonArray("answers");
        for (JsonElement set : sets) {
            answerSets.put(set.getAsJsonObject().get("localId").getAsString(), set.getAsJsonObject());
        }
        return sets;
    }

    /** Saves the page's answers; true when they differ from the saved ones. */
    private boolean persist(QuestionsPage page) throws EngineError {
        JsonObject answers = new JsonObject();
        int missing = 0;
        for (JsonElement q : page.questions) {
            JsonObject question = q.getAsJsonObject();
            JsonElement answer = page.answers.get(question.get("id").getAsString());
            boolean empty = answer == null || (answer.isJsonArray() && answer.getAsJsonArray().size() == 0)
                    || (answer.isJsonPrimitive() && answer.getAsString().trim().isEmpty());
            if (!empty) {
                answers.add(question.get("id").getAsString(), answer);
            } else if (isRequired(question)) {
                missing++;
            }
        }
        if (missing > 0) {
            throw new EngineError("ValidationError", missing + " required question(s) not answered", missing);
        }
        JsonObject previous = answerSets.get(page.localId);
        JsonObject body = new JsonObject();
        body.add("answers", answers);
        JsonObject saved = http("PUT", "answers/" + page.localId, body).getAsJsonObject();
        answerSets.put(page.localId, saved);
        return previous == null || !answers.equals(previous.get("answers"));
    }

    private JsonElement http(String method, String path, JsonElement body) throws EngineError {
        if (baseUrl == null || eventId == null || exhibitorId == null) {
            throw new EngineError("InternalError", "The survey service, event or exhibitor is not known");
        }
        try {
            URL url = new URL(baseUrl + (baseUrl.endsWith("/") ? "" : "/")
                    + "events/" + eventId + "/exhibitors/" + exhibitorId + "/" + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Authorization", "Bearer " + token);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            if (status >= 400) {
                throw new EngineError(status == 401 ? "InvalidToken" : "InternalError",
                        "Survey service answered " + status + ": " + text);
            }
            return JsonParser.parseString(text);
        } catch (IOException | RuntimeException e) {
            throw new EngineError("InternalError", "Survey service not reachable: " + e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /** A JSON value as a bridge value (maps and arrays as the bridge's own). */
    private static Object toBridge(JsonElement json) {
        if (json.isJsonObject()) {
            WritableNativeMap map = new WritableNativeMap();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                Object value = toBridge(e.getValue());
                if (value == null) {
                    map.putNull(e.getKey());
                } else if (value instanceof String) {
                    map.putString(e.getKey(), (String) value);
                } else if (value instanceof Boolean) {
                    map.putBoolean(e.getKey(), (Boolean) value);
                } else if (value instanceof Double) {
                    map.putDouble(e.getKey(), (Double) value);
                } else if (value instanceof WritableNativeMap) {
                    map.putMap(e.getKey(), (WritableNativeMap) value);
                } else {
                    map.putArray(e.getKey(), (WritableNativeArray) value);
                }
            }
            return map;
        }
        if (json.isJsonArray()) {
            WritableNativeArray array = new WritableNativeArray();
            for (JsonElement element : json.getAsJsonArray()) {
                Object value = toBridge(element);
                if (value == null) {
                    array.pushNull();
                } else if (value instanceof String) {
                    array.pushString((String) value);
                } else if (value instanceof Boolean) {
                    array.pushBoolean((Boolean) value);
                } else if (value instanceof Double) {
                    array.pushDouble((Double) value);
                } else if (value instanceof WritableNativeMap) {
                    array.pushMap((WritableNativeMap) value);
                } else {
                    array.pushArray((WritableNativeArray) value);
                }
            }
            return array;
        }
        if (json.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }

    // ---------------------------------------------------------------------------------------------
    // Badges

    /**
     * The badge's fields by data tag: the content between the start and end sequences is split by
     * the regular expression's groups, or else by the delimiter; each data tag names a field's index.
     */
    @SuppressWarnings("unchecked")
    private static JsonObject parseBadge(HashMap<String, Object> config, String content) throws EngineError {
        if (content == null) {
            throw new EngineError("ValidationError", "No badge content");
        }
        if (Boolean.TRUE.equals(config.get("encrypted"))) {
            throw new EngineError("InternalError", "Encrypted badges are not parsed here");
        }
        String text = content;
        String start = (String) config.get("startSequence");
        String end = (String) config.get("endSequence");
        if (start != null && !start.isEmpty() && text.startsWith(start)) {
            text = text.substring(start.length());
        }
        if (end != null && !end.isEmpty() && text.endsWith(end)) {
            text = text.substring(0, text.length() - end.length());
        }
        List<String> fields = new ArrayList<>();
        String regex = (String) config.get("regularExpression");
        String delimiter = (String) config.get("delimiter");
        if (regex != null && !regex.isEmpty()) {
            Matcher matcher = Pattern.compile(regex).matcher(text);
            if (!matcher.find()) {
                throw new EngineError("ValidationError", "The badge does not match the event's badge format");
            }
            for (int i = 1; i <= matcher.groupCount(); i++) {
                fields.add(matcher.group(i));
            }
        } else if (delimiter != null && !delimiter.isEmpty()) {
            for (String field : text.split(Pattern.quote(delimiter), -1)) {
                fields.add(field);
            }
        } else {
            fields.add(text);
        }
        JsonObject badge = new JsonObject();
        Object tags = config.get("dataTags");
        if (tags instanceof Map) {
            for (Map.Entry<String, Object> tag : ((Map<String, Object>) tags).entrySet()) {
                int index = ((Number) tag.getValue()).intValue();
                if (index >= 0 && index < fields.size()) {
                    badge.addProperty(tag.getKey(), fields.get(index));
                }
            }
        }
        return badge;
    }

    // ---------------------------------------------------------------------------------------------
    // Pages

    /** Renders the page named in the props ("questions" or "answers") for the props' local id. */
    public void runApplication(ReactRootView rootView, String appName, Bundle props) {
        if (!APP_NAME.equals(appName)) {
            throw new IllegalArgumentException("The bundle registers no application " + appName);
        }
        final String page = props.getString("page");
        final String localId = props.getString("localId");
        final String callId = props.getString("callId");
        final Bundle session = new Bundle(props);
        runOnJsThread(() -> {
            try {
                token = session.getString("token", token);
                eventId = session.getString("eventId", eventId);
                exhibitorId = session.getString("exhibitorId", exhibitorId);
                baseUrl = session.getString("baseURL", baseUrl);
                final JsonArray shown = questions();
                final JsonObject saved = answerSets.get(localId);
                mainHandler.post(() -> {
                    WritableNativeMap result = new WritableNativeMap();
                    if ("answers".equals(page)) {
                        renderAnswers(rootView, shown, saved);
                    } else {
                        openPage = renderQuestions(rootView, localId, shown, saved);
                        result.putBoolean("isSaveEnabled", true);
                    }
                    runOnJsThread(() -> completed(callId, result));
                });
            } catch (EngineError e) {
                failed(callId, e);
            }
        });
    }

    public void stopApplication(ReactRootView rootView) {
        QuestionsPage page = openPage;
        if (page != null && page.rootView == rootView) {
            openPage = null;
        }
    }

    private static LinearLayout column(ReactRootView rootView) {
        rootView.removeAllViews();
        LinearLayout column = new LinearLayout(rootView.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(column);
        return column;
    }

    private static QuestionsPage renderQuestions(ReactRootView rootView, String localId, JsonArray questions, JsonObject saved) {
        QuestionsPage page = new QuestionsPage(rootView, localId, questions);
        JsonObject savedAnswers = saved != null && saved.get("answers").isJsonObject() ? saved.getAsJsonObject("answers") : new JsonObject();
        LinearLayout column = column(rootView);
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            final String id = question.get("id").getAsString();
            JsonElement previous = savedAnswers.get(id);
            if (previous != null && !previous.isJsonNull()) {
                page.answers.put(id, previous);
            }
            TextView label = new TextView(rootView.getContext());
            label.setText(question.get("text").getAsString() + (isRequired(question) ? " *" : ""));
            column.addView(label);
            String type = question.has("type") ? question.get("type").getAsString() : "text";
            JsonArray choices = question.has("choices") ? question.getAsJsonArray("choices") : new JsonArray();
            if ("single".equals(type)) {
                RadioGroup group = new RadioGroup(rootView.getContext());
                for (JsonElement choice : choices) {
                    RadioButton button = new RadioButton(rootView.getContext());
                    button.setId(View.generateViewId());
                    button.setText(choice.getAsString());
                    group.addView(button);
                    if (choice.equals(previous)) {
                        group.check(button.getId());
                    }
                }
                group.setOnCheckedChangeListener((g, checkedId) -> {
                    RadioButton checked = g.findViewById(checkedId);
                    page.answers.put(id, new JsonPrimitive(checked.getText().toString()));
                });
                column.addView(group);
            } else if ("multi".equals(type)) {
                final JsonArray picked = previous != null && previous.isJsonArray() ? previous.getAsJsonArray().deepCopy() : new JsonArray();
                for (JsonElement choice : choices) {
                    CheckBox box = new CheckBox(rootView.getContext());
                    box.setText(choice.getAsString());
                    box.setChecked(picked.contains(choice));
                    box.setOnCheckedChangeListener((b, isChecked) -> {
                        picked.remove(choice);
                        if (isChecked) {
                            picked.add(choice);
                        }
                        page.answers.put(id, picked.deepCopy());
                    });
                    column.addView(box);
                }
            } else {
                EditText input = new EditText(rootView.getContext());
                if (previous != null && previous.isJsonPrimitive()) {
                    input.setText(previous.getAsString());
                }
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        page.answers.put(id, new JsonPrimitive(s.toString()));
                    }
                });
                column.addView(input);
            }
        }
        return page;
    }

    private static void renderAnswers(ReactRootView rootView, JsonArray questions, JsonObject saved) {
        LinearLayout column = column(rootView);
        JsonObject answers = saved != null && saved.get("answers").isJsonObject() ? saved.getAsJsonObject("answers") : new JsonObject();
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            JsonElement answer = answers.get(question.get("id").getAsString());
            TextView row = new TextView(rootView.getContext());
            String shown = answer == null || answer instanceof JsonNull ? "-"
                    : answer.isJsonArray() ? joined(answer.getAsJsonArray()) : answer.getAsString();
            row.setText(question.get("text").getAsString() + ": " + shown);
            column.addView(row);
        }
    }

    private static String joined(JsonArray values) {
        StringBuilder text = new StringBuilder();
        for (JsonElement value : values) {
            text.append(text.length() > 0 ? ", " : "").append(value.getAsString());
        }
        return text.toString();
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
