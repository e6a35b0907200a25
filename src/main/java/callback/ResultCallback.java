/*
 * Callback for a result: success carries a value of type T, and failed carries nothing.
 */
package callback;

/**
 * 结果回调
 */
public interface ResultCallback<T> {
	public void success(T result);
	public void failed();
}
