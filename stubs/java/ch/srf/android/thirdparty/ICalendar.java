// Stand-in for the third-party iCalendar (RFC 5545) parser the library bundled under
// ch.srf.android.thirdparty, which the tree lacks: components with their properties, unfolded
// content lines, property parameters dropped.
package ch.srf.android.thirdparty;

import java.util.ArrayList;
import java.util.List;

public final class ICalendar {
    private ICalendar() {
    }

    public static class FormatException extends Exception {
        public FormatException(String message) {
            super(message);
        }
    }

    public static class Property {
        private final String name;
        private final String value;

        Property(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Component {
        private final String name;
        private final List<Component> components = new ArrayList<>();
        private final List<Property> properties = new ArrayList<>();

        Component(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<Component> getComponents() {
            return components;
        }

        public Property getFirstProperty(String name) {
            for (Property property : properties) {
                if (property.getName().equalsIgnoreCase(name)) {
                    return property;
                }
            }
            return null;
        }
    }

    /** Parses the text of a calendar and returns its outermost component (VCALENDAR). */
    public static Component parseCalendar(String text) throws FormatException {
        String unfolded = text.replace("\r\n ", "").replace("\r\n\t", "").replace("\n ", "").replace("\n\t", "");
        List<Component> stack = new ArrayList<>();
        Component root = null;
        for (String raw : unfolded.split("\r?\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            int colon = line.indexOf(':');
            if (colon < 0) {
                throw new FormatException("no ':' in line " + line);
            }
            String name = line.substring(0, colon);
            int semicolon = name.indexOf(';');
            if (semicolon >= 0) {
                name = name.substring(0, semicolon);
            }
            String value = line.substring(colon + 1);
            if ("BEGIN".equalsIgnoreCase(name)) {
                Component component = new Component(value.toUpperCase());
                if (stack.isEmpty()) {
                    root = component;
                } else {
                    stack.get(stack.size() - 1).components.add(component);
                }
                stack.add(component);
            } else if ("END".equalsIgnoreCase(name)) {
                if (stack.isEmpty() || !stack.get(stack.size() - 1).getName().equalsIgnoreCase(value)) {
                    throw new FormatException("unexpected END:" + value);
                }
                stack.remove(stack.size() - 1);
            } else if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).properties.add(new Property(name.toUpperCase(), value));
            }
        }
        if (root == null || !stack.isEmpty()) {
            throw new FormatException("incomplete calendar");
        }
        return root;
    }
}
