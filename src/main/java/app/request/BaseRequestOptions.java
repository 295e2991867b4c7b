/*
 * Holds the settings for an image load request behind chainable setters and records each
 * explicitly set setting as a bit in fields. apply merges another options object into this one,
 * copying only the settings whose bits are set there, so untouched defaults in the source never
 * overwrite values here. Most mutators follow one pattern: with auto-clone on they repeat the call
 * on a clone and return that, otherwise they write the field, set its bit and call checkLocked,
 * which throws once lock has been called. A bitmap transformation is stored once per resource
 * class, for Bitmap, Drawable, BitmapDrawable and GifDrawable.
 */
package app.request;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.DrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.signature.EmptySignature;

import com.bumptech.glide.util.CachedHashCodeArrayMap;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.util.Map;

/**
 * A set of options to apply to a given request, including placeholders, transformations and
 * cache settings.
 *
 * <p>Every setter records the option in {@link #fields} so that {@link #apply(BaseRequestOptions)}
 * only copies options that were explicitly set.
 */
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    /**
     * The current set of fields that are set.
     * Bits in fields, as apply reads them: 2 sizeMultiplier, 4 diskCacheStrategy, 8 priority,
     * 0x10/0x20 placeholder drawable/id, 0x40/0x80 fallback drawable/id, 0x100 memory cache, 0x200
     * override, 0x400 signature, 0x800 transformations, 0x1000 resourceClass, 0x2000/0x4000 error
     * drawable/id, 0x8000 theme, 0x10000 allowed, 0x20000 required, 0x40000 cacheable, 0x80000
     * onlyRetrieveFromCache, 0x100000 isDiskCacheable.
     */
    public int fields;
    /**
     * Stays AUTOMATIC unless diskCacheStrategy is called here or apply copies one from a source
     * with bit 4.
     */
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    public Priority priority = Priority.NORMAL;
    public Options options = new Options();
    public float sizeMultiplier = 1.0f;
    public Drawable placeholderDrawable;
    public int placeholderId;
    public int fallbackId;
    public Drawable fallbackDrawable;
    public int errorId;
    public Drawable errorDrawable;
    /**
     * Both override dimensions start at -1 and are replaced together, by override or by apply
     * under bit 0x200.
     */
    public int overrideHeight = -1;
    public int overrideWidth = -1;
    /**
     * signature replaces this shared empty key and sets bit 0x400; equals and hashCode include it.
     */
    public Key signature = EmptySignature.obtain();
    /**
     * If false, will deny all transformations.
     */
    public boolean isTransformationAllowed = true;
    /**
     * Keyed by resource class, so a second transformation for the same class replaces the first.
     */
    public Map<Class<?>, Transformation<?>> transformations = new CachedHashCodeArrayMap<>();
    public Class<?> resourceClass = Object.class;
    public Resources.Theme theme;
    public boolean isTransformationCacheable;
    /**
     * If false, the memory cache isn't used.
     */
    public boolean isMemoryCacheable = true;
    /**
     * If true, no further changes are allowed.
     */
    public boolean isLocked;
    /**
     * If true, every modification is made on a clone.
     */
    public boolean isAutoCloneEnabled;
    /**
     * Starts true; addTransformation sets it false and downsampleOrTransform sets it back to true
     * on the object it returns.
     */
    public boolean isTransformationSet = true;
    public boolean onlyRetrieveFromCache;
    /**
     * Only useUnlimitedPool sets this, together with bit 0x100000; equals and hashCode ignore it.
     */
    public boolean isDiskCacheable;
    public boolean isTransformationRequired;

    /**
     * Overrides the current options with any explicitly set options in the given
     * {@link BaseRequestOptions}.
     */
    public T apply(BaseRequestOptions<?> o) {
        // The merge then goes into a fresh clone and this object is left unchanged; the clone has
        // auto-clone off, so the recursive call takes the normal path once.
        if (isAutoCloneEnabled) {
            return clone().apply(o);
        }

        // Each setting is copied only when the source set its bit: source fields of 0x208 copy
        // priority and the override size and nothing else.
        if (isSet(o.fields, 2)) {
            sizeMultiplier = o.sizeMultiplier;
        }
        if (isSet(o.fields, 262144)) {
            isTransformationCacheable = o.isTransformationCacheable;
        }
        if (isSet(o.fields, 1048576)) {
            isDiskCacheable = o.isDiskCacheable;
        }
        if (isSet(o.fields, 4)) {
            diskCacheStrategy = o.diskCacheStrategy;
        }
        if (isSet(o.fields, 8)) {
            priority = o.priority;
        }
        // Placeholder, fallback and error are each a drawable/id pair: copying one side zeroes the
        // other and drops its bit. If the source set both bits, the id block runs second and wins,
        // and the OR with o.fields below sets both bits again.
        if (isSet(o.fields, 16)) {
            placeholderDrawable = o.placeholderDrawable;
            // A placeholder drawable replaces any placeholder id.
            placeholderId = 0;
            fields &= ~0x20;
        }
        if (isSet(o.fields, 32)) {
            placeholderId = o.placeholderId;
            // A placeholder id replaces any placeholder drawable.
            placeholderDrawable = null;
            fields &= ~0x10;
        }
        if (isSet(o.fields, 64)) {
            fallbackDrawable = o.fallbackDrawable;
            fallbackId = 0;
            fields &= ~0x80;
        }
        if (isSet(o.fields, 128)) {
            fallbackId = o.fallbackId;
            fallbackDrawable = null;
            fields &= ~0x40;
        }
        if (isSet(o.fields, 256)) {
            isMemoryCacheable = o.isMemoryCacheable;
        }
        if (isSet(o.fields, 512)) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if (isSet(o.fields, 1024)) {
            signature = o.signature;
        }
        if (isSet(o.fields, 4096)) {
            resourceClass = o.resourceClass;
        }
        if (isSet(o.fields, 8192)) {
            errorDrawable = o.errorDrawable;
            errorId = 0;
            fields &= ~0x4000;
        }
        if (isSet(o.fields, 16384)) {
            errorId = o.errorId;
            errorDrawable = null;
            fields &= ~0x2000;
        }
        if (isSet(o.fields, 32768)) {
            theme = o.theme;
        }
        if (isSet(o.fields, 65536)) {
            isTransformationAllowed = o.isTransformationAllowed;
        }
        if (isSet(o.fields, 131072)) {
            isTransformationRequired = o.isTransformationRequired;
        }
        // putAll merges rather than replaces, so our entries for classes the source lacks survive,
        // while a source entry wins for the same class.
        if (isSet(o.fields, 2048)) {
            transformations.putAll(o.transformations);
            isTransformationSet = o.isTransformationSet;
        }
        if (isSet(o.fields, 524288)) {
            onlyRetrieveFromCache = o.onlyRetrieveFromCache;
        }

        // Applying options that deny transformations clears our transformations.
        if (!isTransformationAllowed) {
            // This reads the merged flag, so it also clears when the denial was already in this
            // object and the source did not set bit 0x10000.
            transformations.clear();
            fields &= ~0x800;
            isTransformationRequired = false;
            fields &= ~0x20000;
            isTransformationSet = true;
        }

        // The source's bits join ours, so applying these options onward later passes those
        // settings on as well; options entries are merged with no bit test.
        fields |= o.fields;
        options.putAll(o.options);

        // An auto-clone object never reaches here locked, because it returned through the clone
        // branch above and clones are unlocked.
        checkLocked();
        return (T) this;
    }

    /**
     * Returns a copy of these request options with their own options and transformations,
     * unlocked and without auto cloning.
     */
    @Override
    public T clone() {
        try {
            // Object.clone copies fields shallowly, so both containers are replaced below;
            // otherwise the copy and the original would share and change the same maps.
            BaseRequestOptions<T> result = (BaseRequestOptions<T>) super.clone();
            result.options = new Options();
            result.options.putAll(options);

            result.transformations = new CachedHashCodeArrayMap<>();
            result.transformations.putAll(transformations);

            // The copy is unlocked with auto-clone off, which is what lets every mutator's clone
            // branch change it and return it.
            result.isLocked = false;
            result.isAutoCloneEnabled = false;

            return (T) result;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this is not expected; wrapping spares callers a
            // checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the value of the given option.
     *
     * @return This request options.
     */
    public final <Y> T set(Option<Y> option, Y value) {
        if (isAutoCloneEnabled) {
            return clone().set(option, value);
        }
        Preconditions.checkNotNull(option);
        Preconditions.checkNotNull(value);
        // Options entries carry no bit in fields; apply merges all of them regardless.
        options.set(option, value);
        checkLocked();
        return (T) this;
    }

    /**
     * Sets the class of the resource that will be obtained.
     */
    public final T setResourceClass(Class<?> resourceClass) {
        if (isAutoCloneEnabled) {
            return clone().setResourceClass(resourceClass);
        }
        this.resourceClass = resourceClass;
        fields |= 0x1000;
        checkLocked();
        return (T) this;
    }

    /**
     * Sets the disk cache strategy.
     *
     * @param strategy a non {@code null} strategy to apply.
     */
    public final T diskCacheStrategy(DiskCacheStrategy strategy) {
        if (isAutoCloneEnabled) {
            return clone().diskCacheStrategy(strategy);
        }
        Preconditions.checkNotNull(strategy);
        this.diskCacheStrategy = strategy;
        fields |= 4;
        checkLocked();
        return (T) this;
    }

    /**
     * Sets the placeholder drawable and clears any placeholder id.
     */
    public final T placeholder(Drawable drawable) {
        if (isAutoCloneEnabled) {
            return clone().placeholder(drawable);
        }
        // A null drawable is allowed and still sets bit 0x10, so applying these options elsewhere
        // clears that target's placeholder.
        this.placeholderDrawable = drawable;
        fields |= 0x10;

        placeholderId = 0;
        fields &= ~0x20;
        checkLocked();
        return (T) this;
    }

    /**
     * Overrides the target size with the given width and height.
     */
    public final T override(int requestedWidth, int requestedHeight) {
        if (isAutoCloneEnabled) {
            return clone().override(requestedWidth, requestedHeight);
        }
        // Stored without checks; both dimensions travel together under the single bit 0x200.
        this.overrideWidth = requestedWidth;
        this.overrideHeight = requestedHeight;
        fields |= 0x200;

        checkLocked();
        return (T) this;
    }

    /**
     * Sets the fallback drawable and clears any fallback id.
     *
     * @param drawable The drawable to use, or {@code null} to clear it.
     */
    public final T fallback(Drawable drawable) {
        if (isAutoCloneEnabled) {
            return clone().fallback(drawable);
        }
        this.fallbackDrawable = drawable;
        fields |= 0x40;

        fallbackId = 0;
        fields &= ~0x80;
        checkLocked();
        return (T) this;
    }

    /**
     * Sets the priority of this request to {@link Priority#LOW}.
     */
    public final BaseRequestOptions lowPriority() {
        if (isAutoCloneEnabled) {
            return clone().lowPriority();
        }
        // Fixed to LOW with bit 8; apply then copies LOW to the target.
        this.priority = Priority.LOW;
        fields |= 8;

        checkLocked();
        return this;
    }

    /**
     * Chooses the required or optional path, then sets isTransformationSet true on the result,
     * which is a clone when auto-clone is on, reversing the false that addTransformation left.
     */
    public final BaseRequestOptions downsampleOrTransform(DownsampleStrategy strategy, BitmapTransformation transformation,
                                                          boolean isTransformationRequired) {
        // For example optionalFitCenter passes false, so FIT_CENTER goes into the options and
        // FitCenter is added as not required.
        BaseRequestOptions result =
                isTransformationRequired
                        ? transformDirect(strategy, transformation) : downsample(strategy, transformation);
        result.isTransformationSet = true;
        return result;
    }

    public final BaseRequestOptions downsample(DownsampleStrategy strategy, BitmapTransformation transformation) {
        if (isAutoCloneEnabled) {
            return clone().downsample(strategy, transformation);
        }

        Preconditions.checkNotNull(strategy);
        set(DownsampleStrategy.OPTION, strategy);
        return setBitmapTransformation(transformation, /*isRequired=*/ false);
    }

    public final BaseRequestOptions transformDirect(DownsampleStrategy strategy, BitmapTransformation transformation) {
        if (isAutoCloneEnabled) {
            return clone().transformDirect(strategy, transformation);
        }

        Preconditions.checkNotNull(strategy);
        set(DownsampleStrategy.OPTION, strategy);
        // Differs from downsample only here: the transformation is added as required, which sets
        // isTransformationRequired and bit 0x20000.
        return setBitmapTransformation(transformation, /*isRequired=*/ true);
    }

    public final T setBitmapTransformation(Transformation<Bitmap> transformation, boolean isRequired) {
        if (isAutoCloneEnabled) {
            return clone().setBitmapTransformation(transformation, isRequired);
        }
        // One DrawableTransformation wrapper is shared by the Drawable and BitmapDrawable entries,
        // while GifDrawable gets its own wrapper; all four entries use the same isRequired.
        DrawableTransformation drawableTransformation = new DrawableTransformation(transformation, isRequired);

        addTransformation(Bitmap.class, transformation, isRequired);
        addTransformation(Drawable.class, drawableTransformation, isRequired);
        addTransformation(BitmapDrawable.class, (Transformation) drawableTransformation, isRequired);
        addTransformation(GifDrawable.class,
                new GifDrawableTransformation(transformation), isRequired);
        checkLocked();
        return (T) this;
    }

    /**
     * Sets the signature used as part of the cache key.
     */
    public final BaseRequestOptions signature(Key signature) {
        if (isAutoCloneEnabled) {
            return clone().signature(signature);
        }
        // Setting a signature marks bit 0x400 so apply copies it; it is also part of equals and
        // hashCode, so changing it makes the options unequal.
        this.signature = signature;
        fields |= 0x400;

        checkLocked();
        return this;
    }

    /**
     * Adds a transformation for the given resource class.
     */
    public final <Y> T addTransformation(Class<Y> resourceClass,
                                         Transformation<Y> transformation, boolean isRequired) {
        if (isAutoCloneEnabled) {
            return clone().addTransformation(resourceClass, transformation, isRequired);
        }
        Preconditions.checkNotNull(transformation);
        transformations.put(resourceClass, transformation);
        fields |= 0x800;

        // Adding any transformation re-allows transformations and marks that bit, so applying
        // these options onto options that denied them turns them back on.
        isTransformationAllowed = true;
        fields |= 0x10000;

        // Stays false until downsampleOrTransform or apply sets it true again.
        isTransformationSet = false;

        // A false isRequired never clears an earlier requirement; the flag only accumulates.
        if (isRequired) {
            fields |= 0x20000;
            isTransformationRequired = true;
        }

        checkLocked();
        return (T) this;
    }

    @Override
    public int hashCode() {
        // Seeds with 527 (17 * 31) plus the float bits, then folds in the same settings equals
        // compares, in a fixed order. The fields bits, isLocked, isAutoCloneEnabled,
        // isTransformationSet and isDiskCacheable are left out of both, so options that differ
        // only there are equal and hash alike.
        int result = (Float.floatToIntBits(sizeMultiplier) + 527) * 31 + placeholderId;
        result = Util.hashCode(placeholderDrawable, result);
        result = Util.hashCode(fallbackDrawable, result * 31 + fallbackId);
        result = Util.hashCode(errorDrawable, result * 31 + errorId);
        result = Util.hashCode(isMemoryCacheable, result);
        result = (result * 31 + overrideHeight) * 31 + overrideWidth;
        result = Util.hashCode(isTransformationRequired, result);
        result = Util.hashCode(isTransformationAllowed, result);
        result = Util.hashCode(isTransformationCacheable, result);
        result = Util.hashCode(onlyRetrieveFromCache, result);
        result = Util.hashCode(diskCacheStrategy, result);
        result = Util.hashCode(priority, result);
        result = Util.hashCode(options, result);
        result = Util.hashCode(transformations, result);
        result = Util.hashCode(resourceClass, result);
        result = Util.hashCode(signature, result);
        result = Util.hashCode(theme, result);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The check is on BaseRequestOptions only, so two different subclasses with matching
        // settings compare equal.
        if (!(o instanceof BaseRequestOptions<?>)) {
            return false;
        }

        BaseRequestOptions<?> that = (BaseRequestOptions<?>) o;
        return Float.compare(that.sizeMultiplier, sizeMultiplier) == 0
                && placeholderId == that.placeholderId
                && Util.bothNullOrEqual(placeholderDrawable, that.placeholderDrawable)
                && fallbackId == that.fallbackId
                && Util.bothNullOrEqual(fallbackDrawable, that.fallbackDrawable)
                && errorId == that.errorId
                && Util.bothNullOrEqual(errorDrawable, that.errorDrawable)
                && isMemoryCacheable == that.isMemoryCacheable
                && overrideHeight == that.overrideHeight
                && overrideWidth == that.overrideWidth
                && isTransformationRequired == that.isTransformationRequired
                && isTransformationAllowed == that.isTransformationAllowed
                && isTransformationCacheable == that.isTransformationCacheable
                && onlyRetrieveFromCache == that.onlyRetrieveFromCache
                && diskCacheStrategy.equals(that.diskCacheStrategy)
                && priority == that.priority
                && options.equals(that.options)
                && transformations.equals(that.transformations)
                && resourceClass.equals(that.resourceClass)
                && Util.bothNullOrEqual(signature, that.signature)
                && Util.bothNullOrEqual(theme, that.theme);
    }

    /**
     * Downsamples with the fit center strategy without requiring the transformation.
     */
    public final T optionalFitCenter() {
        // Returns the object downsampleOrTransform gives back, which is a clone when auto-clone is
        // on, so callers must use the return value.
        return (T) downsampleOrTransform(DownsampleStrategy.FIT_CENTER, new FitCenter(),
                /*isTransformationRequired=*/ false);
    }

    public final BaseRequestOptions useUnlimitedPool() {
        if (isAutoCloneEnabled) {
            return clone().useUnlimitedPool();
        }
        isDiskCacheable = true;
        fields |= 0x100000;
        checkLocked();
        return this;
    }

    /**
     * Disables the memory cache for this request.
     */
    public final BaseRequestOptions skipMemoryCache() {
        if (isAutoCloneEnabled) {
            return clone().skipMemoryCache();
        }
        // Bit 0x100 lets apply pass this false on, even though the default is true.
        isMemoryCacheable = false;
        fields |= 0x100;
        checkLocked();
        return this;
    }

    /**
     * Locks these options: every later change throws, and clone() gives a changeable copy.
     */
    public final T lock() {
        // Does not check isLocked, so calling it again has no further effect; only changes made
        // after this throw.
        isLocked = true;
        return (T) this;
    }

    /**
     * Locks these options and makes every later change apply to a clone instead.
     */
    public final T autoClone() {
        // With both flags set the object itself is never changed again: every mutator that checks
        // auto-clone returns a changed clone, so callers must keep the return value.
        isAutoCloneEnabled = true;
        return lock();
    }

    /**
     * Throws IllegalStateException if lock has been called; mutators call it last.
     */
    public final void checkLocked() {
        if (isLocked) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
    }

    /**
     * True if any bit of toTest appears in flags; every caller here passes a single bit.
     */
    public static boolean isSet(int flags, int toTest) {
        return (flags & toTest) != 0;
    }
}
