package com.torterex.kewuyou.fast.app.utils;

import com.facebook.stetho.common.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * All helpers store their subscription in the one static mDisposable. Each new subscription
 * overwrites it, so cancel() stops only the most recently started one; interval() and test() also
 * return their own subscription, so that a caller can cancel just that one.
 */
public class RxTimerUtil {

    /**
     * Emits once after the delay and delivers to next on the main thread. An error then calls
     * cancel(); completion calls it only while this is still the current subscription.
     */
    public static void timer(long milliseconds, final IRxNext next) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable own;

                    @Override
                    public void onSubscribe(Disposable d) {
                        own = d;
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (next != null) {
                            next.doNext(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable == own) {
                            cancel();
                        }
                    }
                });
    }

    /**
     * With an initial delay of 0 the first value arrives at once and then every period. The
     * interval emits on the computation scheduler, so function runs there despite subscribeOn, and
     * only next runs on the main thread. Errors are logged and end the stream; otherwise it never
     * ends until cancel().
     */
    public static <T> Disposable test(long milliseconds, Function<Long, T> function, final IRxNextObj next) {
        Observable.interval(0,milliseconds, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(function)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(T value) {
                        if (next != null) {
                            next.doNext(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e, "====定时器出错======");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mDisposable;
    }

    /**
     * Unlike test(), the first tick comes one full period after subscription. It repeats until
     * cancel() and never completes on its own.
     */
    public static Disposable interval(long milliseconds, final IRxNext next) {
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (next != null) {
                            next.doNext(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mDisposable;
    }

    /**
     * Repeated calls do nothing once the current subscription is disposed.
     */
    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            LogUtil.e("====定时器取消======");
        }
    }


    private static Disposable mDisposable;

    public interface IRxNext {
        void doNext(long number);
    }

    public interface IRxNextObj {
        void doNext(Object obj);
    }

    /**
     * 开启新的工作线程 并返回结果至主线程
     * @param observableOnSubscribe 在 io 线程执行的数据源
     * @param subscribeFunc 在主线程接收结果
     * @param <T> 返回结果类型
     */
    public static <T> void rxjavaThread(ObservableOnSubscribe<T> observableOnSubscribe, Consumer<T> subscribeFunc) {
        // No error consumer is given, so an error from the source is sent to the RxJavaPlugins
        // global error handler. The subscription is not returned, so it cannot be cancelled, and
        // cancel() does not affect it.
        Observable
                .create(observableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribeFunc);
    }
}
