package com.cyrofen.base.retrofit.rx;

/**
 * The same answer handling as {@link BaseObserver} (onSuccess / onFail / onOtherRet / onAfter),
 * under the name its callers use.
 */
public abstract class RxEntityObserver<T> extends BaseObserver<T> {
}
