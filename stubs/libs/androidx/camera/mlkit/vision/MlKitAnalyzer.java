/*
 * Stand-in for CameraX's MlKitAnalyzer (camera-mlkit-vision is not served): an image analyzer
 * that runs each ML Kit detector on the camera frame in turn and hands their results to the
 * consumer on the given executor.
 */
package androidx.camera.mlkit.vision;

import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import com.google.mlkit.vision.interfaces.Detector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    private final List<Detector<?>> detectors;
    private final int targetCoordinateSystem;
    private final Executor executor;
    private final Consumer<Result> consumer;

    public MlKitAnalyzer(List<Detector<?>> detectors, int targetCoordinateSystem, Executor executor,
            Consumer<Result> consumer) {
        this.detectors = detectors;
        this.targetCoordinateSystem = targetCoordinateSystem;
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    @SuppressWarnings("UnsafeOptInUsageError")
    public void analyze(ImageProxy imageProxy) {
        Image image = imageProxy.getImage();
        if (image == null) {
            imageProxy.close();
            return;
        }
        detect(0, imageProxy, image, new HashMap<>(), new HashMap<>());
    }

    private void detect(int index, ImageProxy imageProxy, Image image, Map<Detector<?>, Object> values,
            Map<Detector<?>, Throwable> throwables) {
        if (index == detectors.size()) {
            imageProxy.close();
            long timestamp = imageProxy.getImageInfo().getTimestamp();
            executor.execute(() -> consumer.accept(new Result(values, throwables, timestamp)));
            return;
        }
        Detector<?> detector = detectors.get(index);
        detector.process(image, imageProxy.getImageInfo().getRotationDegrees()).addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) values.put(detector, task.getResult());
            else throwables.put(detector, task.getException());
            detect(index + 1, imageProxy, image, values, throwables);
        });
    }

    /**
     * The stub only stores and returns this value. The library's analyzer also uses it, with the
     * matrix given to updateTransform, to map detector results into the target coordinate system;
     * here each detector gets only the image and rotation, so results are not mapped.
     */
    @Override
    public int getTargetCoordinateSystem() {
        return targetCoordinateSystem;
    }

    public static final class Result {
        private final Map<Detector<?>, Object> values;
        private final Map<Detector<?>, Throwable> throwables;
        private final long timestamp;

        public Result(Map<Detector<?>, Object> values, Map<Detector<?>, Throwable> throwables, long timestamp) {
            this.values = values;
            this.throwables = throwables;
            this.timestamp = timestamp;
        }

        @SuppressWarnings("unchecked")
        public <T> T getValue(Detector<T> detector) {
            return (T) values.get(detector);
        }

        public Throwable getThrowable(Detector<?> detector) {
            return throwables.get(detector);
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
