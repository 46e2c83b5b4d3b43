/*
 * Runs a caller-supplied a_2 callback while holding both this instance's monitor and an exclusive
 * operating-system lock on the target file. Each overload returns early when the file does not
 * exist. Otherwise it takes cNW, gets a FileLock from fb, calls one a_2 method, then releases the
 * lock and closes its channel. If fb returns null, the callback is not called and the caller gets
 * no signal. Exceptions from the callback are printed and swallowed, so a failed operation looks
 * the same as a successful one.
 */
package com.umeng.commonsdk.d;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class b_2 {
    /**
     * Monitor shared by all four overloads, so only one locked operation per instance runs at a
     * time; the FileLock additionally excludes other processes that lock the same file.
     */
    private final Object cNW = new Object();

    /**
     * Passes the file's name, not its path, together with obj to e.
     */
    public void a(File file, a_2 fileOperation, Object obj) {
        // The existence check matters because fb opens with "rw", which would otherwise create an
        // empty file.
        if (file.exists()) {
            synchronized (this.cNW) {
                FileLock lockResult = fb(file.getAbsolutePath());
                // Null means fb could not open or lock the file, so the operation is skipped.
                if (lockResult != null) {
                    try {
                        try {
                            fileOperation.e(file.getName(), obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Releases the lock before closing the channel that fb opened; closing
                        // that channel also closes its RandomAccessFile.
                        try {
                            lockResult.release();
                            lockResult.channel().close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    } catch (Throwable th) {
                        try {
                            lockResult.release();
                            lockResult.channel().close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                        throw th;
                    }
                }
            }
        }
    }

    /**
     * Passes the File itself and i to c; failures from release or close of any type are caught
     * here, while the other overloads catch only IOException.
     */
    public void a(File file, a_2 fileOperation, int i) {
        if (file.exists()) {
            synchronized (this.cNW) {
                FileLock lockResult = fb(file.getAbsolutePath());
                if (lockResult != null) {
                    try {
                        try {
                            fileOperation.c(file, i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            lockResult.release();
                            lockResult.channel().close();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    } catch (Throwable th2) {
                        try {
                            lockResult.release();
                            lockResult.channel().close();
                        } catch (Throwable th3) {
                            th3.printStackTrace();
                        }
                        throw th2;
                    }
                }
            }
        }
    }

    /**
     * Passes only the file name to er.
     */
    public void a(File file, a_2 fileOperation) {
        if (file.exists()) {
            synchronized (this.cNW) {
                FileLock lockResult = fb(file.getAbsolutePath());
                if (lockResult != null) {
                    try {
                        try {
                            fileOperation.er(file.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            lockResult.release();
                            lockResult.channel().close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    } catch (Throwable th) {
                        try {
                            lockResult.release();
                            lockResult.channel().close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                        throw th;
                    }
                }
            }
        }
    }

    /**
     * Same as the File overload that calls er, but fb receives filePath as given rather than made
     * absolute, so a relative path resolves against the process working directory.
     */
    public void a(String filePath, a_2 fileOperation) {
        File file = new File(filePath);
        if (file.exists()) {
            synchronized (this.cNW) {
                FileLock lockResult = fb(filePath);
                if (lockResult != null) {
                    try {
                        try {
                            fileOperation.er(file.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            lockResult.release();
                            lockResult.channel().close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    } catch (Throwable th) {
                        try {
                            lockResult.release();
                            lockResult.channel().close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                        throw th;
                    }
                }
            }
        }
    }

    /**
     * Blocks until an exclusive lock on the whole file is granted; on failure it prints the error,
     * closes any opened channel and returns null.
     */
    private static FileLock fb(String filePath) {
        FileChannel channel = null;
        try {
            // Mode "rw" creates the file if it is absent; a read-only file or a missing directory
            // raises FileNotFoundException.
            RandomAccessFile f = new RandomAccessFile(filePath, "rw");
            channel = f.getChannel();
            // The calling thread blocks here while still holding cNW until any other holder of the
            // lock releases it.
            return channel.lock();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The channel is still null if the open itself failed, so there is nothing to close.
            if (channel != null) {
                try {
                    channel.close();
                    return null;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return null;
                }
            }
            return null;
        } catch (IOException e3) {
            e3.printStackTrace();
            if (channel != null) {
                try {
                    channel.close();
                    return null;
                } catch (IOException e4) {
                    e4.printStackTrace();
                    return null;
                }
            }
            return null;
        }
    }
}
