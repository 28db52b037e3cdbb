/*
 * Reacts to outgoing-call and phone-state broadcasts by opening a full-screen activity one second
 * later. An outgoing call opens OutGoingCall, and a ringing call opens First, each only while its
 * preference is on. Each launch copies all extras from the broadcast. A ringing broadcast also
 * registers a PhoneListner for call-state changes. The static flags ring and callReceived are set
 * to true here and keep their values across receiver instances in the same process.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Timer;

public class CallBroadcastReciever extends BroadcastReceiver{
	private static final String ACTION_NEW_OUTGOING_CALL = "android.intent.action.NEW_OUTGOING_CALL";
	private static final String ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE";

	static String number1;
	static boolean active=true;

	static boolean callReceived=false;
	@SuppressWarnings("deprecation")
	static Camera.Parameters params;
	static boolean ring=false;
    static Timer timer;
    static String numberToCall,outgngphno;
    Context context1;
    SharedPreferences pref;
	Handler handler;
	Intent intent;
    Runnable runable;
	@Override
	public void onReceive(Context context, final Intent intent) {
        // The broadcast's context and intent are kept in fields because the delayed launch threads
        // read context1 after this method has returned.
        context1 = context;
        this.intent = intent;
        // The dialed number is present only on outgoing-call broadcasts, so on phone-state
        // broadcasts this is null.
        outgngphno = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		pref = PreferenceManager.getDefaultSharedPreferences(context1);
        // The outgoing-call action is tested first because those broadcasts carry no EXTRA_STATE,
        // and the state comparisons below would then run against null.
        if (intent.getAction().equals(ACTION_NEW_OUTGOING_CALL)) {
			// The default of true keeps the feature on until the user turns the preference off.
			if(pref.getBoolean("outgoingcall", true)) {
				// A plain thread waits one second before starting the activity. The launch sits in
				// finally, so it still happens if the sleep is interrupted.
				Thread fTimer = new Thread() {
					public void run() {
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						} finally {
							Intent i = new Intent(context1, OutGoingCall.class);
							// putExtras copies every broadcast extra, including the dialed number,
							// into the activity intent.
							i.putExtras(intent);
							// NEW_TASK is needed because the activity is started from a receiver
							// context, not an activity. SINGLE_TOP with CLEAR_TOP reuses an
							// instance already on top instead of stacking a new one.
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_SINGLE_TOP
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							context1.startActivity(i);
						}
					}
				};
				fTimer.start();
			}
		}

		else if(state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
			callReceived=true;
		}


		else if(state.equals(TelephonyManager.EXTRA_STATE_IDLE))
		{

		}
		else if(state.equals(TelephonyManager.EXTRA_STATE_RINGING))
		{
			ring=true;
			PhoneListner phoneListner=new PhoneListner(context1);
			TelephonyManager telephony= (TelephonyManager)context1.getSystemService(Context.TELEPHONY_SERVICE);
			// A new listener is registered on every ringing broadcast. LISTEN_CALL_STATE limits
			// its callbacks to call-state changes.
			telephony.listen(phoneListner, PhoneStateListener.LISTEN_CALL_STATE);
			System.out.println("&&&&&&&&&&&&&&&&5");
			Log.d("CallRecorder","CallBroadcastReceiver::onReceive got Intent: " + intent.toString());
			System.out.println("&&&&&&&&&&&&&&&&6");
			// The incoming screen follows the same delayed-launch pattern as the outgoing one,
			// gated by its own preference that also defaults to true.
			if(pref.getBoolean("incomingcall", true)) {
            Thread cTimer = new Thread() {
                public void run() {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        Intent i = new Intent(context1, First.class);
                        i.putExtras(intent);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context1.startActivity(i);
                    }
                }
            };
            cTimer.start();
        }
		}
	}
	
	
}
