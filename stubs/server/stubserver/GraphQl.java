/*
 * Stand-in backend (not the real service): a small reader of the GraphQL text the app posts. It finds the
 * operation, its top-level fields with their arguments (inlined values or $variables) and the selection sets,
 * so that StubServer can dispatch by field name and reply with only the selected fields.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses with one cursor p shared by all the methods: parse reads the operation header, then
 * selectionSet recurses through nested braces, calling arguments and value for argument lists, and
 * each step first skips whitespace, commas and comments.
 */
final class GraphQl {
    static final class Field {
        final String alias, name;
        final Map<String, Object> args;
        List<Field> selections; // null for a leaf

        Field(String alias, String name, Map<String, Object> args) {
            this.alias = alias;
            this.name = name;
            this.args = args;
        }

        String key() { return alias != null ? alias : name; }
    }

    static final class Operation {
        String type = "query", name;
        List<Field> fields;
    }

    private final String s;
    private final Map<String, Object> vars;
    private int p;

    private GraphQl(String s, Map<String, Object> vars) {
        this.s = s;
        this.vars = vars;
    }

    static Operation parse(String text, Map<String, Object> variables) {
        GraphQl g = new GraphQl(text, variables == null ? Map.of() : variables);
        Operation op = new Operation();
        g.skip();
        if (g.peek() != '{') {
            op.type = g.name();
            g.skip();
            if (isNameStart(g.peek())) op.name = g.name();
            g.skip();
            // Variable definitions are skipped whole, so their default values are never applied;
            // the GraphQL spec fills an absent variable from its default, while value() here gives
            // null.
            if (g.peek() == '(') g.skipBalanced();
            g.directives();
        }
        // Only the first operation is read, and any later operations or fragment definitions are
        // ignored, unlike a GraphQL server, which picks one by operationName.
        op.fields = g.selectionSet();
        return op;
    }

    private List<Field> selectionSet() {
        expect('{');
        List<Field> out = new ArrayList<>();
        while (true) {
            skip();
            char c = peek();
            if (c == '}') { p++; return out; }
            if (c == '{') { // a stray set, as in "payload, { a b }": it belongs to the field before it
                List<Field> sub = selectionSet();
                if (!out.isEmpty()) out.get(out.size() - 1).selections = sub;
                continue;
            }
            if (s.startsWith("...", p)) { // inline fragments are merged; named fragment spreads are ignored
                p += 3;
                skip();
                String n = name();
                skip();
                if (n.equals("on")) { name(); directives(); out.addAll(selectionSet()); } else directives();
                continue;
            }
            String alias = null, n = name();
            skip();
            if (peek() == ':') { p++; skip(); alias = n; n = name(); skip(); }
            Field f = new Field(alias, n, peek() == '(' ? arguments() : new LinkedHashMap<>());
            directives();
            skip();
            if (peek() == '{') f.selections = selectionSet();
            out.add(f);
        }
    }

    private Map<String, Object> arguments() {
        expect('(');
        Map<String, Object> args = new LinkedHashMap<>();
        while (true) {
            skip();
            if (peek() == ')') { p++; return args; }
            String k = name();
            skip();
            expect(':');
            args.put(k, value());
        }
    }

    private void directives() {
        skip();
        while (peek() == '@') {
            p++;
            name();
            skip();
            if (peek() == '(') arguments();
            skip();
        }
    }

    private Object value() {
        skip();
        char c = peek();
        if (c == '$') { p++; return vars.get(name()); }
        if (c == '"') return string();
        if (c == '[') {
            p++;
            List<Object> list = new ArrayList<>();
            while (true) {
                skip();
                if (peek() == ']') { p++; return list; }
                list.add(value());
            }
        }
        if (c == '{') {
            p++;
            Map<String, Object> m = new LinkedHashMap<>();
            while (true) {
                skip();
                if (peek() == '}') { p++; return m; }
                String k = name();
                skip();
                expect(':');
                m.put(k, value());
            }
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = p++;
            while (p < s.length() && "0123456789.eE+-".indexOf(s.charAt(p)) >= 0) p++;
            String num = s.substring(start, p);
            return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
        }
        String n = name();
        return switch (n) {
            case "true" -> Boolean.TRUE;
            case "false" -> Boolean.FALSE;
            case "null" -> null;
            default -> n; // enum value
        };
    }

    private String string() {
        if (s.startsWith("\"\"\"", p)) {
            int end = s.indexOf("\"\"\"", p + 3);
            if (end < 0) throw error("unterminated block string");
            String v = s.substring(p + 3, end).replace("\\\"\"\"", "\"\"\"");
            p = end + 3;
            // A block string is only stripped at its ends; the GraphQL spec also removes the
            // common indentation of its lines.
            return v.strip();
        }
        p++;
        StringBuilder b = new StringBuilder();
        while (true) {
            if (p >= s.length()) throw error("unterminated string");
            char c = s.charAt(p++);
            if (c == '"') return b.toString();
            if (c != '\\') { b.append(c); continue; }
            char e = s.charAt(p++);
            switch (e) {
                case 'n' -> b.append('\n');
                case 't' -> b.append('\t');
                case 'r' -> b.append('\r');
                case 'b' -> b.append('\b');
                case 'f' -> b.append('\f');
                case 'u' -> { b.append((char) Integer.parseInt(s.substring(p, p + 4), 16)); p += 4; }
                default -> b.append(e);
            }
        }
    }

    private String name() {
        int start = p;
        while (p < s.length() && (isNameStart(s.charAt(p)) || Character.isDigit(s.charAt(p)))) p++;
        if (start == p) throw error("name expected");
        return s.substring(start, p);
    }

    private void skipBalanced() {
        int depth = 0;
        do {
            char c = peek();
            if (c == '"') { string(); continue; }
            if (c == '(') depth++;
            else if (c == ')') depth--;
            p++;
        } while (depth > 0 && p < s.length());
    }

    private void skip() {
        while (p < s.length()) {
            char c = s.charAt(p);
            if (c == '#') { while (p < s.length() && s.charAt(p) != '\n') p++; }
            else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') p++;
            else return;
        }
    }

    private void expect(char c) {
        skip();
        if (peek() != c) throw error("'" + c + "' expected");
        p++;
    }

    private char peek() { return p < s.length() ? s.charAt(p) : '\0'; }

    private static boolean isNameStart(char c) { return c == '_' || (c < 128 && Character.isLetter(c)); }

    private IllegalArgumentException error(String what) {
        return new IllegalArgumentException("Syntax Error: " + what + " at " + p);
    }
}
