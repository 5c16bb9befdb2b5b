/*
 * A use case on the UseCase base whose nested request and response value types carry no fields.
 */
package cn.syviro.eightplates.userapp.mvp.usecase;

import cn.syviro.eightplates.library.UseCase;

public class UserTask extends UseCase<UserTask.RequestValue, UserTask.ResponseValue> {

    @Override
    protected ResponseValue execute(RequestValue requestValue) {
        return null;
    }

    public static final class RequestValue implements UseCase.RequestValues {

    }

    public static final class ResponseValue implements UseCase.ResponseValue {

    }
}
