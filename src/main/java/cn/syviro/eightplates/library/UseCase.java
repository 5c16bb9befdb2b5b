/*
 * run only delegates to the subclass's execute on the caller's thread, so any threading is the
 * caller's job. The request and response types are empty marker interfaces.
 */
package cn.syviro.eightplates.library;

/**
 * A use case runs one request synchronously and hands back its response value.
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {

    public P run(Q requestValues) {
        return execute(requestValues);
    }

    protected abstract P execute(Q requestValues);

    public interface RequestValues {
    }

    public interface ResponseValue {
    }
}
