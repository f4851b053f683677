package com.cyrofen.base.retrofit.rx;

/**
 * The same answer handling as {@link BaseObserver} (onSuccess / onFail / onOtherRet / onAfter),
 * under the name its callers use.
 */
public abstract class RxSubscriber<T> extends BaseObserver<T> {
}
