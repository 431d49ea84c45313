// Stand-in for the local network that Cling talks UPnP over (SSDP search/announcements and
// SOAP action calls): an in-JVM list of started renderers and of the registries of running
// UPnP stacks. Everything it delivers runs on its own background threads.
package org.fourthline.cling.standin;

import org.fourthline.cling.registry.Registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StandInNetwork {
    private static final List<StandInRenderer> renderers = new CopyOnWriteArrayList<>();
    private static final List<Registry> registries = new CopyOnWriteArrayList<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "standin-upnp");
            thread.setDaemon(true);
            return thread;
        }
    });

    private StandInNetwork() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void attach(Registry registry) {
        registries.add(registry);
    }

    public static void detach(Registry registry) {
        registries.remove(registry);
    }

    /** Every running renderer answers the search into the registry. */
    public static void search(Registry registry) {
        for (StandInRenderer renderer : renderers) {
            registry.addDevice(renderer.getDevice());
        }
    }

    /** A renderer comes up and announces itself (ssdp:alive) to every running stack. */
    static void join(final StandInRenderer renderer) {
        renderers.add(renderer);
        for (final Registry registry : registries) {
            execute(new Runnable() {
                @Override
                public void run() {
                    registry.addDevice(renderer.getDevice());
                }
            });
        }
    }

    /** A renderer goes down and says goodbye (ssdp:byebye) to every running stack. */
    static void leave(final StandInRenderer renderer) {
        renderers.remove(renderer);
        for (final Registry registry : registries) {
            execute(new Runnable() {
                @Override
                public void run() {
                    registry.removeDevice(renderer.getDevice());
                }
            });
        }
    }

    /** Stops every renderer (between tests). */
    public static void stopAll() {
        for (StandInRenderer renderer : renderers) {
            renderer.stop();
        }
    }
}
