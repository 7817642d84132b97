// Stand-in host's global property store for the real Mixin library (part of the stand-in for Fabric Loader).
package host;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

public final class GlobalPropertiesKnot implements IGlobalPropertyService {
	private final Map<String, Object> properties = new HashMap<>();

	private record Key(String name) implements IPropertyKey {
	}

	@Override
	public IPropertyKey resolveKey(String name) {
		return new Key(name);
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T> T getProperty(IPropertyKey key) {
		return (T) properties.get(((Key) key).name());
	}

	@Override
	public synchronized void setProperty(IPropertyKey key, Object value) {
		properties.put(((Key) key).name(), value);
	}

	@Override
	public <T> T getProperty(IPropertyKey key, T defaultValue) {
		T value = getProperty(key);
		return value != null ? value : defaultValue;
	}

	@Override
	public String getPropertyString(IPropertyKey key, String defaultValue) {
		Object value = getProperty(key);
		return value != null ? value.toString() : defaultValue;
	}
}
