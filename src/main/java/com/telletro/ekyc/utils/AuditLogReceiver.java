/*
 * Turns audit broadcasts into calls on the shared AuditLogger. The integer extra
 * tlk.audit.log.type picks the operation: 1000 marks a start time, 1001 logs the elapsed time, and
 * 1002 counts an event. The extra tlk.audit.log.msg, from 2000 to 2008, picks which timer or
 * counter. Any other pair, including missing extras, does nothing.
 */
package com.telletro.ekyc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AuditLogReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    // The singleton keeps the marked start times and counts between broadcasts, so a 1001 message
    // measures from an earlier 1000 with the same code.
    AuditLogger logger = AuditLogger.getInstance();
    // Missing extras read as -1, which matches no case.
    int action = intent.getIntExtra("tlk.audit.log.type", -1);
    int message = intent.getIntExtra("tlk.audit.log.msg", -1);
    Log.d("logreceiver", action+" "+message);
    switch (action) {
      case 1000:
        // Codes 2000 to 2002 map to B, C, D, 2003 to 2006 map to G through J, and 2007 and 2008
        // map to E and F; the 1001 branch uses the same mapping.
        switch (message) {
          case 2000:
            logger.markTimeB();
            break;
          case 2001:
            logger.markTimeC();
            break;
          case 2002:
            logger.markTimeD();
            break;
          case 2003:
            logger.markTimeG();
            break;
          case 2004:
            logger.markTimeH();
            break;
          case 2005:
            logger.markTimeI();
            break;
          case 2006:
            logger.markTimeJ();
            break;
          case 2007:
            logger.markTimeE();
            break;
          case 2008:
            logger.markTimeF();
            break;
        }
        break;
      case 1001:
        switch (message) {
          case 2000:
            // Without an earlier mark for the same code, the elapsed value written is null.
            logger.logElapsedB();
            break;
          case 2001:
            logger.logElapsedC();
            break;
          case 2002:
            logger.logElapsedD();
            break;
          case 2003:
            logger.logElapsedG();
            break;
          case 2004:
            logger.logElapsedH();
            break;
          case 2005:
            logger.logElapsedI();
            break;
          case 2006:
            logger.logElapsedJ();
            break;
          case 2007:
            logger.logElapsedE();
            break;
          case 2008:
            logger.logElapsedF();
            break;
        }
        break;
      case 1002:
        switch (message) {
          case 2000:
            logger.logEventP();
            break;
          case 2001:
            logger.logEventQ();
            break;
          case 2002:
            logger.logEventR();
            break;
          case 2003:
            logger.logEventS();
            break;
          case 2004:
            logger.logEventT();
            break;
          case 2005:
            logger.logEventU();
            break;
          case 2006:
            logger.logEventV();
            break;
          case 2007:
            logger.logEventW();
            break;
          case 2008:
            logger.logEventX();
            break;
        }
        break;
      default:
        break;
    }
  }
}
