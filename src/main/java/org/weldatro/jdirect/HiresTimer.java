package org.weldatro.jdirect;

import com.ms.win32.Kernel32;

public class HiresTimer
{
    static final boolean DEBUG = false;
    public static void main(String []args)
    {
    }

/** Rarely not supported apparently.  currentTimeMillis() must shift to
 * using this workaround time. */
    boolean useLowres = false;

/** Timer frequency */
    private long freq;
    long []counter;
    long t0;
    public HiresTimer(boolean useLowres)
    {
        // The flag can only be turned on here, never cleared; with it off, the counter is used
        // where the frequency query succeeds.
        this();
        this.useLowres = this.useLowres || useLowres;
    }
    public HiresTimer()
    {
        long freq[] = new long[1];
        boolean ok = false;
        try 
        { 
            // If the call throws, ok stays false and the timer falls back to the low resolution
            // clock.
            ok = Kernel32.QueryPerformanceFrequency(freq); 
        } 
        catch (Exception e) 
        {
        }
        // a zero frequency also means no high resolution counter
        if (!ok || freq[0] == 0L)
        {
            useLowres = true;
        }
        else
        {
            this.freq = freq[0];
            counter = new long[1];
        }

        // Fallback readings are relative to construction time, while counter readings are absolute
        // counts since the counter's own origin, so the two bases differ.
        t0 = System.currentTimeMillis();
    }

    public long currentTimeMillis()
    {
        long t;
        if (useLowres || 
            (!Kernel32.QueryPerformanceCounter(counter)))
        {
            t = System.currentTimeMillis() - t0;
        }
        else
        {
            // Multiplying before dividing keeps sub-second precision; e.g. a count of 3,579,545 at
            // a frequency of 3,579,545 gives 1000 ms.
            t = 1000 * counter[0] / freq;
        }
        return t;
    }

    public double currentTime()
    {
        double t;
        if (useLowres || 
            (!Kernel32.QueryPerformanceCounter(counter)))
        {
            t = (System.currentTimeMillis() - t0) / 1000.0;
        }
        else
        {
            t = counter[0] / (double) freq;
        }
        return t;
    }
}
