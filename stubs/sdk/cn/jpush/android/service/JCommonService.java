// Stand-in for cn.jpush.android.service.JCommonService of the push SDK (not served here): the push service
// the app's JPushService extends. There is no push channel here, so it is a plain service that nothing binds.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
