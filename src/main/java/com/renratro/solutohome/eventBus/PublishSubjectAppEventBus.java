/*
 * Keeps one PublishSubject per app event type and exposes most of them as Subject, so a caller can
 * both publish with onNext and subscribe through the same getter. The subjects keep no buffer, so
 * a subscriber sees only events emitted after it subscribes, and no subject feeds into another.
 * Bluetooth state is the one stream with derived views. Raw BluetoothStateChanged pairs pushed
 * into one subject are filtered by their current state and mapped to BluetoothEnabled or
 * BluetoothDisabled markers. The class is marked deprecated.
 */
package com.renratro.solutohome.eventBus;

import com.renratro.solutohome.eventBus.events.AppCreatedEvent;
import com.renratro.solutohome.eventBus.events.AppUpdatedEvent;
import com.renratro.solutohome.eventBus.events.BluetoothDisabled;
import com.renratro.solutohome.eventBus.events.BluetoothEnabled;
import com.renratro.solutohome.eventBus.events.BluetoothStateChanged;
import com.renratro.solutohome.eventBus.events.BootEvent;
import com.renratro.solutohome.eventBus.events.ConfigurationReceivedFromServerEvent;
import com.renratro.solutohome.eventBus.events.DeviceRegistrationCompletedEvent;
import com.renratro.solutohome.eventBus.events.DeviceSecretReceivedEvent;
import com.renratro.solutohome.eventBus.events.ForceSendRegistrationInfoEvent;
import com.renratro.solutohome.eventBus.events.GetStartedClickedEvent;
import com.renratro.solutohome.eventBus.events.GetStartedSucceededEvent;
import com.renratro.solutohome.eventBus.events.MDNSetEvent;
import com.renratro.solutohome.eventBus.events.PowerConnectedEvent;
import com.renratro.solutohome.eventBus.events.PowerDisconnectedEvent;
import com.renratro.solutohome.eventBus.events.RetryRegistrationEvent;
import com.renratro.solutohome.gcm.GcmInstanceIdUpdateEvent;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@Deprecated
public class PublishSubjectAppEventBus {

    /**
     * Each subject is created once with the instance and is never reassigned in this class, so a
     * getter returns the same subject for the object's whole lifetime.
     */
    private Subject<BootEvent, BootEvent> appBootEventObservable = PublishSubject.create();
    private Subject<PowerConnectedEvent, PowerConnectedEvent> powerConnectedEventObservable = PublishSubject.create();
    private Subject<PowerDisconnectedEvent, PowerDisconnectedEvent> powerDisconnectedEventObservable = PublishSubject.create();
    private Subject<DeviceSecretReceivedEvent, DeviceSecretReceivedEvent> deviceSecretReceivedEventObservable = PublishSubject.create();
    private Subject<DeviceRegistrationCompletedEvent, DeviceRegistrationCompletedEvent> deviceRegistrationCompletedEventObservable = PublishSubject.create();
    private Subject<AppCreatedEvent, AppCreatedEvent> appCreatedEventObservable = PublishSubject.create();
    /**
     * The field name differs from its type and getter: it carries GetStartedClickedEvent values
     * and is returned by getGetStartedClickedEventObservable.
     */
    private Subject<GetStartedClickedEvent, GetStartedClickedEvent> eulaAcceptedEventObservable = PublishSubject.create();
    private Subject<GetStartedSucceededEvent, GetStartedSucceededEvent> getStartedSucceededEventObservable = PublishSubject.create();
    private Subject<MDNSetEvent, MDNSetEvent> mdnSetObservable = PublishSubject.create();
    private Subject<RetryRegistrationEvent, RetryRegistrationEvent> retryRegistrationObservable = PublishSubject.create();
    private Subject<AppUpdatedEvent, AppUpdatedEvent> appUpdatedEventObservable = PublishSubject.create();
    private Subject<ConfigurationReceivedFromServerEvent, ConfigurationReceivedFromServerEvent> configurationReceivedFromServerEventObservable = PublishSubject.create();
    /**
     * Only source for the two derived bluetooth streams; nothing reaches them unless a
     * BluetoothStateChanged is pushed here.
     */
    private Subject<BluetoothStateChanged, BluetoothStateChanged> bluetoothStateChangedSubject = PublishSubject.create();
    /**
     * Untyped subject: any object can be pushed, so subscribers cannot rely on a particular
     * payload class.
     */
    private Subject<Object, Object> backButtonPressedObservable = PublishSubject.create();

    /**
     * Returned by getGcmInstanceIdUpdateEvent, which hands out this whole subject rather than a
     * single event.
     */
    private Subject<GcmInstanceIdUpdateEvent, GcmInstanceIdUpdateEvent> gcmInstanceIdUpdateEvent = PublishSubject.create();
    private Subject<ForceSendRegistrationInfoEvent, ForceSendRegistrationInfoEvent> forceSendRegistrationInfoSubject = PublishSubject.create();

    /**
     * Returns the live subject, so holders can push BootEvent values as well as subscribe; every
     * Subject-typed getter here works the same way.
     */
    public Subject<BootEvent, BootEvent> getBootEventObservable() {
        return appBootEventObservable;
    }

    public Subject<PowerConnectedEvent, PowerConnectedEvent> getPowerConnectedEventObservable() {
        return powerConnectedEventObservable;
    }

    public Subject<PowerDisconnectedEvent, PowerDisconnectedEvent> getPowerDisconnectedEventObservable() {
        return powerDisconnectedEventObservable;
    }

    public Subject<DeviceSecretReceivedEvent, DeviceSecretReceivedEvent> getDeviceSecretReceivedEventObservable() {
        return deviceSecretReceivedEventObservable;
    }

    public Subject<AppCreatedEvent, AppCreatedEvent> getAppCreatedEventObservable() {
        return appCreatedEventObservable;
    }

    /**
     * Reads the eulaAcceptedEventObservable field.
     */
    public Subject<GetStartedClickedEvent, GetStartedClickedEvent> getGetStartedClickedEventObservable() {
        return eulaAcceptedEventObservable;
    }

    public Subject<GetStartedSucceededEvent, GetStartedSucceededEvent> getGetStartedSucceededEventObservable() {
        return getStartedSucceededEventObservable;
    }

    public Subject<MDNSetEvent, MDNSetEvent> getMDNSetEventObservable() {
        return mdnSetObservable;
    }

    public Subject<DeviceRegistrationCompletedEvent, DeviceRegistrationCompletedEvent> getDeviceRegistrationCompletedEventObservable() {
        return deviceRegistrationCompletedEventObservable;
    }

    public Subject<AppUpdatedEvent, AppUpdatedEvent> getAppUpdatedEventObservable() {
        return appUpdatedEventObservable;
    }

    public Subject<RetryRegistrationEvent, RetryRegistrationEvent> getRetryRegistrationEventObservable() {
        return retryRegistrationObservable;
    }

    /**
     * Each call builds a new filter-and-map chain over the shared bluetooth subject; it returns
     * only an Observable, so callers cannot publish through it. For example,
     * BluetoothStateChanged(12, 10) yields one BluetoothEnabled, while a state of 11 yields
     * nothing here or in the disabled stream.
     */
    public Observable<BluetoothEnabled> getBluetoothEnabledObservable() {
        return bluetoothStateChangedSubject
                .filter(new Func1<BluetoothStateChanged, Boolean>() {
                    @Override
                    public Boolean call(BluetoothStateChanged bluetoothStateChanged) {
                        // Only the current state is compared and previousState is ignored, so two
                        // events in a row with state 12 both emit.
                        int bluetoothConnected = 12;
                        return bluetoothStateChanged.state == bluetoothConnected;
                    }
                })
                .map(new Func1<BluetoothStateChanged, BluetoothEnabled>() {
                    @Override
                    public BluetoothEnabled call(BluetoothStateChanged bluetoothStateChanged) {
                        // The marker holds no data, so both state values are dropped once the
                        // filter has passed.
                        return new BluetoothEnabled();
                    }
                });
    }


    /**
     * Mirror of the enabled stream: only a current state of 10 passes, and each match emits a new
     * BluetoothDisabled.
     */
    public Observable<BluetoothDisabled> getBluetoothDisabledObservable() {
        return bluetoothStateChangedSubject
                .filter(new Func1<BluetoothStateChanged, Boolean>() {
                    @Override
                    public Boolean call(BluetoothStateChanged bluetoothStateChanged) {
                        // A pair such as (10, 12) passes; previousState plays no part in the
                        // match.
                        int bluetoothDisconnected = 10;
                        return bluetoothStateChanged.state == bluetoothDisconnected;
                    }
                })
                .map(new Func1<BluetoothStateChanged, BluetoothDisabled>() {
                    @Override
                    public BluetoothDisabled call(BluetoothStateChanged bluetoothStateChanged) {
                        return new BluetoothDisabled();
                    }
                });
    }

    /**
     * Entry point for publishing raw state pairs; a derived stream subscribes here only when it is
     * itself subscribed, so pairs pushed before that are not seen by it.
     */
    public Subject<BluetoothStateChanged, BluetoothStateChanged> getBluetoothStateChangedSubject() {
        return bluetoothStateChangedSubject;
    }

    /**
     * Typed as Object in and out, matching the untyped field.
     */
    public Subject<Object, Object> getBackButtonPressedSubject() {
        return backButtonPressedObservable;
    }

    public Subject<GcmInstanceIdUpdateEvent, GcmInstanceIdUpdateEvent> getGcmInstanceIdUpdateEvent() {
        return gcmInstanceIdUpdateEvent;
    }

    /**
     * Subscribers read the payload of each event through getInfoToSend.
     */
    public Subject<ForceSendRegistrationInfoEvent, ForceSendRegistrationInfoEvent> getForceSendRegistrationInfoSubject() {
        return forceSendRegistrationInfoSubject;
    }
}
