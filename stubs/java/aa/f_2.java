// Stand-in for a third-party React Native package that the survey manager lists after NetInfo; its
// name is obfuscated in the code and the library can't be identified. Like the other packages, its
// modules would serve the survey bundle's JavaScript, and the stand-in engine
// (standin.survey.SurveyEngine) needs none of them.
package aa;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class f_2 implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
