package telephony;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app's copy of the system phone service's binder interface, as an AIDL
 * compiler would write it for {@code interface ITelephony { boolean endCall(); }} under the system
 * descriptor. CallController hangs up through it (the "phone" binder from ServiceManager) on
 * systems where the media-session hang-up does not work.
 */
public interface ITelephony extends IInterface {
    String DESCRIPTOR = "com.android.internal.telephony.ITelephony";

    boolean endCall() throws RemoteException;

    abstract class Stub extends Binder implements ITelephony {
        static final int TRANSACTION_endCall = IBinder.FIRST_CALL_TRANSACTION;

        public static ITelephony asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITelephony) return (ITelephony) local;
            return new Proxy(obj);
        }

        private static class Proxy implements ITelephony {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean endCall() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_endCall, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
