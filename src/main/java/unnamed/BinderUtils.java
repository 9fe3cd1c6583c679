package unnamed;

import android.os.IBinder;

/**
 * 바인더를 추출할 수 있는 유틸리티 클래스입니다.
 *
 */
public final class BinderUtils {

    /**
     * {@link BinderApi.BinderHolder}로부터 바인더를 추출합니다.
     * 
     * @param  arg
     *             바인더를 추출할 홀더입니다.
     * @return     추출된 {@link IBinder}
     */
    public static IBinder extractBinder(BinderApi.BinderHolder arg) {
        // Passes straight through. A null holder throws NullPointerException.
        return arg.getBinder();
    }
}
